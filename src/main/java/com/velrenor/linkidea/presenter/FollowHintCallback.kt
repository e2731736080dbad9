/*
 * Handles the buttons of the follow-confirmation dialog. Confirming calls followIdea on the
 * fragment and then dismisses; cancelling only dismisses.
 */
package com.velrenor.linkidea.presenter

import androidx.fragment.app.DialogFragment

import com.velrenor.linkidea.presenter.main.dialog.HintDialog

class FollowHintCallback(
    private val fragment: IdeaDetailFragment
) : HintDialog.Callback{
    override fun onPositive(dialog: DialogFragment) {
        fragment.followIdea()
        dialog.dismiss()
    }

    override fun onNegative(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
