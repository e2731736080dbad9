/*
 * Supplies a two-page ViewPager2, creating its fragments on demand: the today hobby page first,
 * then the hobby list.
 */
package com.velrenor.linkidea.presenter.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrenor.linkidea.presenter.habit.HobbyListFragment
import com.velrenor.linkidea.presenter.habit.HobbyTodayFragment

internal class Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    /**
     * Any position other than 0 or 1 throws, so this mapping must stay in step with getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HobbyTodayFragment()
            1 -> HobbyListFragment()
            else -> throw IllegalArgumentException("position $position error!")
        }
    }
}
