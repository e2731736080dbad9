/*
 * Supplies the activity's ViewPager2 with three fragments, chosen by page index.
 */
package com.velrenor.linkidea.presenter.treehole

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class TreeHoleFragmentAdapter(context: TreeHoleActivity) :
    FragmentStateAdapter(context) {
    /**
     * Position 2 and any other index fall through to HotFragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MineFragment()
        1 -> CommunityFragment()
        else -> HotFragment()
    }

    override fun getItemCount() = 3
}
