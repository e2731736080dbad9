/*
 * Builds a loading dialog from an inflated card holding a TiLoadingView, then starts the view's
 * animation when the root is built and again in onShow, and cancels it in onHide.
 */
package com.nordania.baseui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.cardview.widget.CardView

class TiLoadingDialog(
    context: Context,
    cancelable: Boolean = false,
    listener: DialogInterface.OnCancelListener? = null
) : ProgressDialog(context, cancelable, listener) {

    private var progress: TiLoadingView? = null

    override fun initRoot(): View {
        return (View.inflate(context, R.layout.tiloading_dialog_view, null) as CardView).also {
            it.setCardBackgroundColor(R.color.tiloading_dialog_background.toResColor(context))
            it.radius = R.dimen.tiloading_dialog_radius.toResDimen(context)
            progress = it.findViewById(R.id.progress)
            // The layout must contain a TiLoadingView with id progress, or the !! throws here.
            progress!!.start()
        }
    }

    override fun onShow() = progress?.start()

    override fun onHide() = progress?.stop()

}
