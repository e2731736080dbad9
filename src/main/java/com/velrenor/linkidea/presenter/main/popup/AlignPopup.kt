/*
 * Shows a white popup with three alignment buttons. Tapping a button closes the popup first and
 * then passes the matching Align value to the Callback given at construction. The layout comes
 * from a view binding that is inflated once, when the popup is created.
 */
package com.velrenor.linkidea.presenter.main.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.velrenor.linkidea.databinding.PopupAlignBinding

class AlignPopup(context: Context, callback: Callback) : PopupWindow(context) {

    private val binding = PopupAlignBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // A touch outside the popup's bounds dismisses it, just as picking a button does.
        isOutsideTouchable = true
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.WHITE))

        binding.toolsAlignLeft.setOnClickListener {
            // The popup is already dismissed by the time the callback runs, so the callback never
            // sees it still showing.
            dismiss()
            callback.onChecked(Align.Left)
        }
        binding.toolsAlignCenter.setOnClickListener {
            dismiss()
            callback.onChecked(Align.Center)
        }
        binding.toolsAlignRight.setOnClickListener {
            dismiss()
            callback.onChecked(Align.Right)
        }
    }
}
