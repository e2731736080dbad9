/*
 * Shows one month as a five-column grid of day cells, each tagged with a status type, and lets the
 * user open a day to view or record its status. newInstance stores the month as a Serializable
 * argument; onCreate reads it back and calls loadStatus, which asks the use case for the range
 * from the month's first to its last day and passes the result to transDate. transDate fills
 * statusAdapter with the day cells, and onViewCreated wraps that adapter in a FastAdapter with a
 * click hook. A click on a set or settable day records its position in editPosition and launches
 * the status screen, whose result callback replaces that one cell.
 */
package com.velrenor.linkidea.presenter.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.databinding.FragmentMonthlyStatusBinding
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.interactors.status.LoadStatusList
import com.velrenor.linkidea.presenter.main.itemmodel.NoStatusInComing
import com.velrenor.linkidea.presenter.main.itemmodel.NoStatusNotSet
import com.velrenor.linkidea.presenter.main.itemmodel.OneStatusItem
import com.velrenor.linkidea.presenter.main.itemmodel.StatusPleaseSet
import com.velrenor.linkidea.presenter.main.itemmodel.StatusSet
import com.velrenor.linkidea.util.DateUtil
import java.util.Calendar
import java.util.Date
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

/**
 * Bundle key that newInstance writes and onCreate reads for the chosen month.
 */
private const val CHOOSE_MONTH = "choose_month"

/**
 * 月状态视图
 */
class MonthlyStatusFragment : Fragment(), CoroutineScope, KoinScopeComponent {
    /**
     * Koin scope owned by this fragment; onDestroy closes it.
     */
    override val scope: Scope by newScope()
    private var _binding: FragmentMonthlyStatusBinding? = null
    /**
     * Non-null access to _binding; throws if read before onCreateView or after onDestroy clears
     * it.
     */
    private val binding get() = _binding!!

    val loadStatusUseCase by inject<LoadStatusList>()

    /**
     * Holds the day cells in day order, so an index equals the day-of-month minus one; transDate
     * appends cells here and the launcher callback replaces single entries.
     */
    private var statusAdapter = ItemAdapter<OneStatusItem>()

    private lateinit var fastAdapter: FastAdapter<OneStatusItem>
    private var month: Date? = null

    /**
     * Adapter position of the cell being edited while the status screen is open; -1 means no edit
     * is pending.
     */
    private var editPosition = -1

    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops an unfinished
     * load.
     */
    private val job = Job()

    //region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The cast requires a Date, as newInstance writes; without arguments month stays null
            // and loadStatus does nothing.
            month = it.getSerializable(CHOOSE_MONTH) as Date
        }
        loadStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMonthlyStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        val layoutManager = GridLayoutManager(requireContext(), 5)
        binding.statusRecycleView.layoutManager = layoutManager

        fastAdapter = FastAdapter.with(statusAdapter)


        binding.statusRecycleView.adapter = fastAdapter

        // The hook is bound to each cell's root view; NoStatusNotSet cells match no branch, so
        // clicking them does nothing.
        fastAdapter.addEventHook(object : ClickEventHook<OneStatusItem>() {
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<OneStatusItem>,
                item: OneStatusItem
            ) {
                // 状态类型：0 未到日期，1 无记录，2 可设置，3 已有记录
                when (item.statusType) {
                    StatusSet -> {
                        item.dailyStatus?.let {
                            showStatusDetail(it, position)
                        }
                    }

                    StatusPleaseSet -> {
                        // A day with no record opens the editor with a placeholder whose status is
                        // -1, the value the result callback treats as nothing chosen.
                        val dailyStatus = item.dailyStatus ?: DailyStatus(
                            0L,
                            "",
                            -1,
                            Date(),
                            ""
                        )
                        showStatusDetail(dailyStatus, position)
                    }

                    NoStatusInComing ->
                        Toast.makeText(requireContext(), "时日未到暂不可设置状态", Toast.LENGTH_SHORT)
                            .show()
                }
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return (viewHolder as OneStatusItem.ViewHolder).itemView
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        _binding = null
        coroutineContext.cancel()
    }
    //endregion

    //region 活动扩展

    private fun showStatusDetail(oneItem: DailyStatus, position: Int) {
        // Stored so the result callback knows which cell to replace.
        editPosition = position

        statusLauncher.launch(oneItem)
    }

    /**
     * Registered in a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires. A null result or status -1 leaves both the grid and
     * editPosition unchanged.
     */
    private val statusLauncher: ActivityResultLauncher<DailyStatus> = getDailyStatusLauncher(this) { dailyStatus ->
        dailyStatus?.takeIf {
            it.status != -1
        }?.let { status ->
            statusAdapter[editPosition] = OneStatusItem(
                StatusSet,
                status
            )
            // Redraws only the edited cell, not the whole grid.
            fastAdapter.notifyAdapterItemChanged(editPosition, false)
            editPosition = -1
        }
    }

    //endregion

    //region 逻辑处理
    /**
     * 加载所选月份的状态数据并填充
     */
    private fun loadStatus() {
        month?.let {
            launch {
                flow {
                    // The use case runs on the main dispatcher, and transDate then runs on the
                    // same thread.
                    emit(loadStatusUseCase(DateUtil.getThisMonthFistDay(it), DateUtil.getThisMonthLastDay(it)))
                }.flowOn(Dispatchers.Main).collect { data ->
                    transDate(data)
                }
            }
        }
    }

    /**
     * 将日状态数据转换为每天的状态
     */
    fun transDate(data: List<DailyStatus>) {
        // The Triple holds the boundary day (the last day given a past or current state), whether
        // that day may be set, and the month's day count.
        val dayNum =(if (month == null) {
            Triple(null, false, 0)
        } else {
            Calendar.getInstance().run {
                val nowYear = this[Calendar.YEAR]
                val nowMonth = this[Calendar.MONTH]

                time = month

                val year = this[Calendar.YEAR]
                val month = this[Calendar.MONTH]

                val dayNum = getActualMaximum(Calendar.DAY_OF_MONTH)

                // True when the chosen month is the current month or a later one.
                if (nowYear <= year && (nowYear != year || nowMonth <= month)) {
                    // The boundary is the day-of-month of the stored month date. For example, in a
                    // 30-day month with day 12, days 1–11 are past, day 12 is set or please-set,
                    // and days 13–30 are incoming.
                    Triple(get(Calendar.DAY_OF_MONTH), true, dayNum)
                } else {
                    // An earlier month treats every day as past. For a 31-day month the boundary
                    // is 31 and no cell is incoming.
                    Triple(dayNum, false, dayNum)
                }
            }
        }).let {
            // Returns from transDate with no changes when month is null.
            Triple(it.first ?: return, it.second, it.third)
        }

        val dailyList = arrayOfNulls<OneStatusItem>(dayNum.third)

        val c = Calendar.getInstance()

        for (day in 1 until dayNum.first) {
            // Only the day-of-month is compared, and c is reassigned for each element, so the
            // first record with that day number is used whatever its month.
            val hasValue = data.firstOrNull {
                c.time = it.time
                day == c[Calendar.DAY_OF_MONTH]
            }

            dailyList[day - 1] = if (null != hasValue) {
                OneStatusItem(StatusSet, hasValue)
            } else {
                OneStatusItem(NoStatusNotSet, null)
            }
        }

        val hasValue = data.firstOrNull {
            c.time = it.time
            dayNum.first == c[Calendar.DAY_OF_MONTH]
        }

        when {
            hasValue != null -> {
                dailyList[dayNum.first - 1] = OneStatusItem(StatusSet, hasValue)
            }
            // The boundary day of the current or a later month is offered for setting; in an
            // earlier month it shows as not set.
            dayNum.second -> {
                dailyList[dayNum.first - 1] = OneStatusItem(StatusPleaseSet, null)
            }
            else ->{
                dailyList[dayNum.first - 1] = OneStatusItem(NoStatusNotSet, null)
            }
        }

        for (day in (dayNum.first + 1 )..dayNum.third) {
            dailyList[day - 1] = OneStatusItem(NoStatusInComing, null)
        }

        // Appends rather than replaces, so each call to transDate adds a full month of cells.
        statusAdapter.add(dailyList.filterNotNull())
    }
    //endregion

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Builds the fragment with the month stored under CHOOSE_MONTH, which onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(monthDate: Date) = MonthlyStatusFragment().apply {
            arguments = Bundle().apply {
                putSerializable(CHOOSE_MONTH, monthDate)
            }
        }
    }
}
