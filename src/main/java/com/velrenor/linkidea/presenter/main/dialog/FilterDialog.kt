package com.velrenor.linkidea.presenter.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R

/**
 * Status codes are 0 all, then the Idea.status listed: 1 in progress, 2 finished, 3 abandoned (the
 * over_due choice).
 * Any other value leaves no radio button checked.
 * The fragment manager recreates a shown sheet through the no-argument constructor after a rotation
 * or a restore; without the caller's callback that copy closes at once.
 */
class FilterDialog(private var status: Int = 0, private val callback: Callback? = null) : BottomSheetDialogFragment() {
    interface Callback {
        fun onSelect(status: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.layout_filter_dialog)

        val statusAll = dialog.findViewById<RadioButton>(R.id.status_all)
        val statusFinish= dialog.findViewById<RadioButton>(R.id.status_finish)
        val statusInProgress= dialog.findViewById<RadioButton>(R.id.status_in_progress)
        val statusOverDue = dialog.findViewById<RadioButton>(R.id.status_over_due)
        val frameAll = dialog.findViewById<View>(R.id.frame_all)
        val frameDone= dialog.findViewById<View>(R.id.frame_done)
        val frameDoing= dialog.findViewById<View>(R.id.frame_doing)
        val frameOverDue = dialog.findViewById<View>(R.id.frame_over_due)

        when(status) {
            0 -> statusAll?.isChecked = true
            1 -> statusInProgress?.isChecked = true
            2 -> statusFinish?.isChecked = true
            3 -> statusOverDue?.isChecked = true
        }

        // Taps on the surrounding frame commit the choice. Re-selecting the current status still
        // notifies the callback and dismisses.
        frameAll?.setOnClickListener {
            statusAll?.isChecked = true
            callback(0)
        }
        frameDone?.setOnClickListener {
            statusFinish?.isChecked = true
            callback(2)
        }
        frameDoing?.setOnClickListener {
            statusInProgress?.isChecked = true
            callback(1)
        }
        frameOverDue?.setOnClickListener {
            statusOverDue?.isChecked = true
            callback(3)
        }

        return dialog
    }

    /**
     * The order is: store the status, notify the listener, then dismiss. The listener therefore
     * runs while the sheet is still attached.
     */
    private fun callback(newStatus: Int) {
        this.status = newStatus
        callback!!.onSelect(newStatus)
        dismiss()
    }
}
