/*
 * Shows a progress indicator in an AlertDialog whose content is built only when show() runs.
 * show() calls super.show() and then initView(), which inflates the view from initRoot(), centers
 * it on a transparent window and fills in any stored title. initView also wires showing and
 * dismissing to onShow() and onHide(). Titles and a dismiss listener set earlier are kept in
 * fields until then. Subclasses replace the layout or the indicator by overriding initRoot, onShow
 * and onHide.
 */
package com.nordania.baseui

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.progressindicator.CircularProgressIndicator

open class ProgressDialog(
    context: Context,
    cancelable: Boolean = false,
    listener: DialogInterface.OnCancelListener? = null
) : AlertDialog(context, cancelable, listener) {

    /**
     * Keeps the last title so initView can put it into R.id.text when setTitle ran before the
     * content existed.
     */
    private var title: CharSequence? = null
    protected var root: View? = null
    /**
     * The caller's dismiss listener, which the internal listener calls after onHide.
     */
    private var outerListener: DialogInterface.OnDismissListener? = null

    //note: override when you want to use custom layout file
    protected open fun initRoot(): View =
        View.inflate(this.context, R.layout.progress_dialog_view, null)

    //note: override when you want to use custom progressbar view
    protected open fun onShow(): Unit? =
        findViewById<CircularProgressIndicator>(R.id.progress)?.show()

    protected open fun onHide(): Unit? =
        findViewById<CircularProgressIndicator>(R.id.progress)?.hide()

    private fun initView() {
        val v: View = initRoot().apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).also {
                it.gravity = Gravity.CENTER
            }
        }
        // WRAP_CONTENT with CENTER gravity keeps the view at its own size in the middle of the
        // window.
        setContentView(v)
        window?.apply {

            this.setBackgroundDrawableResource(android.R.color.transparent)
        }

        title?.run {
            findViewById<TextView>(R.id.text)!!.text = this
            findViewById<TextView>(R.id.text)!!.visibility = View.VISIBLE
        }
        setOnShowListener {
            onShow()
        }
        // Goes through super because this class's setOnDismissListener only stores the listener.
        super.setOnDismissListener {
            onHide()
            outerListener?.also { l ->
                l.onDismiss(it)
            }
        }

        root = v

    }

    override fun show() {
        setOnShowListener {
            onShow()
        }
        super.show()

        // Runs after super.show(), so the content view and title are applied to a dialog that is
        // already showing.
        initView()
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
        // findViewById returns null until initView has set the content; in that case the title is
        // only stored.
        if (findViewById<TextView>(R.id.text) != null) {
            findViewById<TextView>(R.id.text)!!.text = title
            findViewById<TextView>(R.id.text)!!.visibility = View.VISIBLE
        } else {
            this.title = title
        }
    }

    override fun setTitle(titleId: Int) {
        title = context.resources.getString(titleId)
        if (findViewById<TextView>(R.id.text) != null) {
            findViewById<TextView>(R.id.text)!!.setText(titleId)
            findViewById<TextView>(R.id.text)!!.visibility = View.VISIBLE
        } else {

            title = context.resources.getString(titleId)
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        outerListener = listener
    }
}
