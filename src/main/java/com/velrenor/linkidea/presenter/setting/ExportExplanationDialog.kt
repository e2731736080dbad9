/*
 * A bottom sheet that shows the data-export explanation layout. It opens fully expanded and the
 * user can dismiss it.
 */
package com.velrenor.linkidea.presenter.setting

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R

class ExportExplanationDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            // Opening expanded shows the whole explanation without the user first dragging the
            // sheet upward.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCancelable(true)
            setContentView(R.layout.layout_dialog_data_export)
        }
    }
}
