/*
 * Shows a tip anchored to the given view inside the fragment's activity, with a title and body
 * text.
 */
package com.velrenor.linkidea.presenter.treehole

import android.app.Activity
import android.view.View
import com.nordania.baseui.dp2Px
import com.velrenor.linkidea.util.view.showIdeaTip

class ShowTipAction(private val fragment: MineFragment, private val view: View) : () -> Unit {
    override fun invoke() {
        val activity: Activity = fragment.requireActivity()
        val context = fragment.requireContext()
        // The final argument is 60 dp converted to pixels and negated.
        showIdeaTip(
            activity,
            view,
            "长按内容可投稿至社区！",
            "一天一次可以分享至社区，看看你和大家的倾诉吧，希望能找到共鸣！",
            2,
            -dp2Px(60f, context)
        )
    }
}
