/*
 * Shows a cancelable bottom sheet whose content comes from the explanation layout, built directly
 * as a BottomSheetDialog.
 */
package com.velrenor.linkidea.presenter.toy

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R

class ExplanationDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // The expanded state skips the collapsed peek height, so the whole layout shows at once.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.layout_dialog_explanation)
        return dialog
    }

}
