/*
 * Handles the follow confirmation dialog: the positive button follows the idea through the
 * activity and then closes the dialog, and the negative button only closes it.
 */
package com.velrenor.linkidea.presenter

import androidx.fragment.app.DialogFragment
import com.velrenor.linkidea.presenter.main.dialog.HintDialog

/**
 * 关注的dialog回调
 */
class HintDialogCallback(private val activity: NewIdeaActivity) : HintDialog.Callback {
    override fun onPositive(dialog: DialogFragment) {
        activity.followIdea()
        dialog.dismiss()
    }

    override fun onNegative(dialog: DialogFragment) {
        dialog.dismiss()
    }

}
