/*
 * Shows a three-tab pager of status pages in which the second and third tabs need VIP. onCreate
 * connects the SectionsPagerAdapter and the TabLayoutMediator. A page-change callback then
 * remembers the last allowed page and, when a non-VIP user selects a gated tab, shows the block
 * dialog and returns to that page. KEY_STATUS is the extra name MoreStatusContract reads the
 * chosen StatusIcon from.
 */
package com.velrenor.linkidea.presenter.status

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.ActivityMoreStatusBinding
import com.velrenor.linkidea.presenter.BaseUserActivity
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.presenter.status.ui.main.SectionsPagerAdapter

class MoreStatusActivity : BaseUserActivity() {
    private lateinit var binding: ActivityMoreStatusBinding

    companion object{
        const val KEY_STATUS = "more_status"
        /**
         * Gated pager positions, which must line up with the tab order in setTabTitle.
         */
        private const val POSITION_VIP_HAHA = 1
        private const val POSITION_VIP_ULTIMATE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sectionsPagerAdapter = SectionsPagerAdapter(this)
        binding.statusViewPager.adapter = sectionsPagerAdapter
        // attach() builds the tabs from the adapter and keeps the selected tab and the pager page
        // in step.
        TabLayoutMediator(
            binding.statusTabLayout, binding.statusViewPager
        ) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

        binding.statusViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The last page the user was allowed to stay on, starting at the ungated tab 0.
            var prePosition = 0
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == POSITION_VIP_HAHA || position == POSITION_VIP_ULTIMATE) {
                    val user = currentUser.value
                    // Only a known VIP user is let through; a missing user is blocked
                    if (user?.isVip() != true) {
                        showVipBlockDialog()
                        // Jumping back fires onPageSelected again with an allowed position, so it
                        // does not loop: a non-VIP user on page 0 who swipes to 1 gets the dialog,
                        // returns to 0, and prePosition stays 0.
                        binding.statusViewPager.currentItem = prePosition
                    } else {
                        prePosition = position
                    }
                } else {
                    prePosition = position
                }
            }
        })
        binding.statusViewPager.currentItem = 0
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Positions outside 0 to 2 leave the tab without a title.
        when (position) {
            0 -> tab.text = "默认"
            1 -> tab.text = "哈哈"
            2 -> tab.text = "究极"
        }
    }
    
    private fun showVipBlockDialog() {
        val vipBlockDialogFragment = VipBlockDialogFragment()
        vipBlockDialogFragment.show(supportFragmentManager, "javaClass")
    }
}
