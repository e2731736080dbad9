/*
 * Feeds a ViewPager2 three pages, one StatusIconListFragment per StatusIconType, in enum order.
 */
package com.velrenor.linkidea.presenter.status.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A [FragmentStateAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(context: FragmentActivity) : FragmentStateAdapter(
    context) {
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0-> StatusIconListFragment.newInstance(StatusIconType.Default)
            1-> StatusIconListFragment.newInstance(StatusIconType.Haha)
            2-> StatusIconListFragment.newInstance(StatusIconType.Ultimate)
            else -> Fragment()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
