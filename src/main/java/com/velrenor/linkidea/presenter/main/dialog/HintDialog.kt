package com.velrenor.linkidea.presenter.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R

/**
 * Neither button dismisses the sheet. Each callback receives this fragment and must dismiss it
 * itself. The fragment manager recreates a shown sheet through the no-argument constructor after a
 * rotation or a restore; without the caller's text and callback that copy closes at once.
 */
class HintDialog(private val hintData:HintData? = null,private val callback: Callback? = null) : BottomSheetDialogFragment() {
    interface Callback{
        fun onPositive(dialog: DialogFragment)
        fun onNegative(dialog: DialogFragment)
    }

    private var buttonPositive : Button?=null
    private var buttonNegative: Button?=null

    /**
     * All four strings are shown exactly as given. The positive and negative button labels are
     * supplied by the caller.
     */
    data class HintData(val title: String,
                        val message: String,
                        val positiveButton: String,
                        val negativeButton: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.layout_hint_dialog)

        val title = dialog.findViewById<TextView>(R.id.tv_title)
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        buttonPositive= dialog.findViewById<Button>(R.id.button_positive)
        buttonNegative = dialog.findViewById<Button>(R.id.button_negative)

        title?.text =hintData!!.title
        message?.text = hintData!!.message
        buttonPositive?.text = hintData!!.positiveButton
        buttonNegative?.text = hintData!!.negativeButton

        /**
         * Passing this lets the caller dismiss the fragment. Closing by swipe or outside touch
         * calls neither callback.
         */
        buttonPositive?.setOnClickListener {
            callback!!.onPositive(this)
        }

        buttonNegative?.setOnClickListener {
            callback!!.onNegative(this)
        }
        return dialog
    }

}
