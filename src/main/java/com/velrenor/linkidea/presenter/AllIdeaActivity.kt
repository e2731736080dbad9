/*
 * Shows the user's ideas as three swipeable tabs, each an IdeaListFragment for one IdeaType, and
 * keeps one saved status filter applied to all of them. The launching intent chooses the first
 * page. A selected status is saved, then pushed to every list. The push also happens on each page
 * change and, with a forced refresh, whenever a DeleteIdeaEvent arrives.
 */
package com.velrenor.linkidea.presenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.ActivityAllIdeaBinding
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.main.dialog.FilterDialog
import com.velrenor.linkidea.util.KV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllIdeaActivity : BaseActivity() {

    companion object {
        const val KEY_IDEA_TYPE = "key_idea_type"
    }

    private lateinit var binding: ActivityAllIdeaBinding
    /**
     * Current page position, seeded from the intent's IdeaType and then updated by the page-change
     * callback; currentFragment builds its tag from it.
     */
    private var fragmentIndex = 0
    private lateinit var ideaAdapter: FragmentStateAdapter

    /**
     * Created on the first filter tap, so it receives the status loaded in initView rather than
     * the initial 0.
     */
    private val filterDialog by lazy {
        FilterDialog(status, object : FilterDialog.Callback {
            override fun onSelect(status: Int) {
                saveStatus(status)
                changeStatus()
            }
        })
    }

    /**
     * Looks each position up by tag, so only fragments ViewPager2 has already created are updated;
     * positions not yet created give null and are skipped.
     */
    private fun changeStatus(forceRefresh: Boolean = false) {
        val count = ideaAdapter.itemCount
        if (count > 0) {
            for (index in 0 until count) {
                val fragment = getFragment(index)
                if (fragment is IdeaListFragment) {
                    fragment.updateStatus(status, forceRefresh)
                }
            }
        }
    }

    /**
     * Persisted under "key_idea_list_type" in KV.user(); if that store is null, reads fall back to
     * 0 and saves change only this field.
     */
    private var status = 0
    private fun getSaveStatus() = KV.user()?.getInt("key_idea_list_type", 0) ?: 0
    fun saveStatus(newStatus: Int) {
        this.status = newStatus
        KV.user()?.putInt("key_idea_list_type", status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllIdeaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread and re-applies the current status with forceRefresh true, so live
     * lists reload after a deletion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteIdeaEvent) {
        changeStatus(true)
    }

    /**
     * Balances the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private fun initView() {
        binding.allIdeaToolbar.setNavigationOnClickListener {
            finish()
        }

        ideaAdapter = IdeaFragmentAdapter(this)
        binding.ideaViewPager.adapter = ideaAdapter

        TabLayoutMediator(binding.ideaTabLayout, binding.ideaViewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "狂想卡片"
                }
                1 -> {
                    tab.text = "梦想卡片"
                }
                2 -> {
                    tab.text = "理想卡片"
                }
            }
        }.attach()
        // The intent must carry an IdeaType under KEY_IDEA_TYPE, or this cast throws; its type
        // value is used directly as the page position, so it must be 0 to 2 in the adapter's
        // order.
        val ideaType = intent.getSerializableExtra(KEY_IDEA_TYPE) as IdeaType
        fragmentIndex = ideaType.type
        binding.ideaViewPager.setCurrentItem(fragmentIndex)

        binding.ideaViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fragmentIndex = position

                changeStatus()
            }
        })
        // Loaded before any tap can create filterDialog, which reads this value.
        status = getSaveStatus()
        binding.filterIV.setOnClickListener {
            filterDialog.show(supportFragmentManager, FilterDialog::class.simpleName)
        }
    }

    // FragmentStateAdapter tags its fragments as "f" + item id
    private fun currentFragment(): Fragment? {
        return supportFragmentManager.findFragmentByTag("f$fragmentIndex")
    }

    private fun getFragment(index: Int): Fragment? {
        // Matches because FragmentStateAdapter's default item id equals the position, e.g. index 2
        // gives tag "f2".
        return supportFragmentManager.findFragmentByTag("f${index}")
    }


    /**
     * Fixed to three pages in tab order; the else branch is unreachable while getItemCount returns
     * 3.
     */
    class IdeaFragmentAdapter(context: FragmentActivity) : FragmentStateAdapter(context) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    IdeaListFragment.newInstance(IdeaType.Fantasize)
                }
                1 -> {
                    IdeaListFragment.newInstance(IdeaType.Dream)
                }
                2 -> {
                    IdeaListFragment.newInstance(IdeaType.Ideal)
                }
                else -> {
                    Fragment()
                }
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

    }
}
