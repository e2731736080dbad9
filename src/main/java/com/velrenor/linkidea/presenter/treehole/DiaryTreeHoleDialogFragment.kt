/*
 * Bottom sheet that displays one TreeHole. onCreate dismisses it when no TreeHole was given, and
 * onCreateDialog builds an expanded, cancelable BottomSheetDialog, inflates its layout and fills
 * the views through initView. Entries with diary data also show the diary title and author name
 * and get a diary-submission label on the time line.
 */
package com.velrenor.linkidea.presenter.treehole

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordania.baseui.dp2Px
import com.nordania.baseui.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.util.toYYYYMMDD

/**
 * The fragment manager recreates a shown sheet through the no-argument constructor after a rotation
 * or a restore; without its post that copy closes at once.
 */
class DiaryTreeHoleDialogFragment(private val treeHole: TreeHole? = null) : BottomSheetDialogFragment() {

    /**
     * These are assigned only in initView, so they are usable only after onCreateDialog has run.
     */
    private lateinit var contentTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var timeTV: TextView
    private lateinit var nameTV: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (treeHole == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.layout_dialog_diary_tree_hole)

        initView(dialog)

        return dialog
    }

    private fun initView(dialog: Dialog) {
        // 高度设置
        dialog.findViewById<ConstraintLayout>(R.id.constraint)!!.let {
            // Writes height on the existing layout params object of the root ConstraintLayout,
            // setting it to getScreenHeight() minus dp2Px(70f).
            with(it.layoutParams) {
                height = getScreenHeight() - dp2Px(70f)
            }
        }

        titleTV = dialog.findViewById(R.id.title)!!
        timeTV = dialog.findViewById(R.id.time)!!
        nameTV = dialog.findViewById(R.id.name)!!
        contentTV = dialog.findViewById(R.id.content)!!

        contentTV.text = treeHole!!.content
        val timeLabel = treeHole.createTime.toYYYYMMDD()
        timeTV.text = timeLabel

        // Without diary data the method stops here: title and name keep the layout's values, and
        // the time shows only the date.
        val diary = treeHole.diaryData?: return
        titleTV.text = diary.title
        nameTV.text = diary.userName
        // Replaces the plain date set above with "from a user's diary submission, " followed by
        // the same date.
        timeTV.text = "来自用户日记投稿，$timeLabel"

    }

}
