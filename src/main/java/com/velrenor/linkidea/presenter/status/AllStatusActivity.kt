/*
 * Shows a swipeable pager with one page per month, from the month of the first recorded status up
 * to the current month. On creation it labels the header with today's month and loads the first
 * status in a coroutine. The result sets the adapter's offset and total before the pager is
 * attached. The offset is the current month's page index, so each page's month is today plus
 * (position minus offset) months; the adapter and the page callback both use this sum. The Koin
 * scope and the coroutine job are both closed in onDestroy.
 */
package com.velrenor.linkidea.presenter.status

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.nordania.baseui.toast
import com.velrenor.linkidea.databinding.ActivityAllStatusBinding
import com.velrenor.linkidea.interactors.status.LoadStatusBoundary
import com.velrenor.linkidea.presenter.BaseActivity
import com.velrenor.linkidea.util.DateUtil
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class AllStatusActivity : BaseActivity(), CoroutineScope, KoinScopeComponent {

    private lateinit var binding: ActivityAllStatusBinding
    /**
     * The activity's own Job is cancelled in onDestroy, which stops an unfinished load started by
     * initData.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + Job()

    override val scope: Scope by newScope()

    private val loadFirstStatusUseCase: LoadStatusBoundary by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val cal = Calendar.getInstance()
        showCurrentMonth(cal)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
    }

    /**
     * Called only once the offset and total are known; the adapter gets both before it is
     * attached, so getItemCount and createFragment use them from the first layout, and the pager
     * opens on the current month.
     */
    private fun initView(position: Int, total: Int) {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        adapter.offset = position
        adapter.total = total
        binding.statusViewpager.adapter = adapter
        binding.statusViewpager.setCurrentItem(position)
        binding.statusViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val cal = Calendar.getInstance()
                // Same month sum as createFragment, so the header always names the month of the
                // page shown.
                cal.add(Calendar.MONTH, position - adapter.offset)
                showCurrentMonth(cal)
            }
        })
        binding.ivLeftArrow.setOnClickListener {
            // Page 0 is the month of the first status, so there are no earlier pages.
            if (binding.statusViewpager.currentItem == 0) {
                toast("之前未设置过状态")
            } else {
                binding.statusViewpager.currentItem = binding.statusViewpager.currentItem - 1
            }
        }
        binding.ivRightArrow.setOnClickListener {
            // The last page is the current month.
            if (binding.statusViewpager.currentItem == adapter.total - 1) {
                toast("下个月还没到来")
            } else {
                binding.statusViewpager.currentItem = binding.statusViewpager.currentItem + 1
            }
        }
    }

    private fun initData() {
        launch {
            flow {
                val loadFirstStatusResult = loadFirstStatusUseCase.invoke()
                //更新UI
                emit(loadFirstStatusResult)
            }.flowOn(Dispatchers.Main)
                .collect {
                    var offset: Int
                    var total: Int
                    val curCalendar = Calendar.getInstance()
                    // The use case result may be null when no status exists yet.
                    val time = it?.time
                    // Pages span from the month of the first status up to the current month
                    if (time != null) {
                        // For example, if monthGap gives 3 between the first status month and
                        // today, the offset is 3 and the total is 4. Page 0 is then three months
                        // back and page 3 is the current month.
                        offset = DateUtil.monthGap(time, curCalendar.time)
                        total = offset + 1
                    } else {
                        // With no first status, only the current month's page is shown.
                        offset = 0
                        total = 1
                    }
                    initView(offset, total)
                }
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when initView sets its fields.
     */
    private val adapter = MonthPagerAdapter(this)

    private fun showCurrentMonth(cal: Calendar) {
        binding.tvYear.text = "${cal.get(Calendar.YEAR)}"
        // Calendar.MONTH counts from zero, so 1 is added for display.
        binding.tvMonth.text = "${cal.get(Calendar.MONTH) + 1}月"
    }

    class MonthPagerAdapter(context: FragmentActivity) :
        FragmentStateAdapter(context) {

        /**
         * Until initView replaces these, the pager would show a single page for the current month.
         */
        var total = 1

        var offset = 0

        override fun getItemCount(): Int {
            return total
        }

        override fun createFragment(position: Int): Fragment {
            // Each call takes a fresh Calendar, so the month is worked out from the time the page
            // is built.
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, position - offset)
            return MonthlyStatusFragment.newInstance(cal.time)
        }
    }
}
