/*
 * Shows one hobby's details and check-in history, loaded by the id passed in the launching intent.
 * onCreate reads the id, wires the listeners, then loads the hobby on a coroutine tied to the
 * activity's Job. Once the hobby arrives, refreshUI fills the header, marks done days of the
 * current month on the calendar and computes a completion percentage according to the hobby's
 * type. Paging the calendar re-marks done days for the shown month from the hobby already held in
 * memory. Deleting posts a DeleteHobbyEvent on EventBus and closes the screen, and onDestroy
 * cancels the Job and closes the Koin scope.
 */
package com.velrenor.linkidea.presenter.hobby

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.nordania.baseui.toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.haibin.calendarview.CalendarView
import com.velrenor.linkidea.databinding.ActivityHobbyBinding
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.HobbyType
import com.velrenor.linkidea.interactors.hobby.DeleteHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.LoadHobbyUseCase
import com.velrenor.linkidea.presenter.BaseActivity
import com.velrenor.linkidea.presenter.broadcast.DeleteHobbyEvent
import com.velrenor.linkidea.presenter.hobby.view.CustomMultiMonthView
import com.velrenor.linkidea.util.DateUtil
import com.velrenor.linkidea.util.getProgress
import io.objectbox.relation.ToMany
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * Implements CoroutineScope so that launch runs on the main dispatcher under job, and
 * KoinScopeComponent so that each instance gets its own Koin scope.
 */
class HobbyActivity : BaseActivity(), CoroutineScope, KoinScopeComponent {

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy stops any pending
     * load or delete.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val DATE_FORMATTER = SimpleDateFormat("yyyy-MM-dd")

    private lateinit var binding: ActivityHobbyBinding

    /**
     * Stays null until loadData delivers a result. The edit, delete and month-change handlers do
     * nothing while it is null.
     */
    private var hobby: Hobby? = null

    /**
     * A value of 0 means no id was passed, and loadData then skips loading entirely.
     */
    private var hobbyId = 0L

    private val loadHobbyUseCase: LoadHobbyUseCase by inject()

    private val deleteHobbyUseCase: DeleteHobbyUseCase by inject()

    /**
     * The scope is created per instance by newScope and released by closeScope in onDestroy.
     */
    override val scope: Scope by newScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHobbyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 0 when the extra is missing.
        hobbyId = intent.getLongExtra(KEY_HOBBY_ID, 0)
        // Listeners are registered before the data loads, so a month change that fires early finds
        // hobby null and is ignored.
        initEvent()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the context cancels job, so a collector cannot touch the binding after the
        // activity is destroyed.
        coroutineContext.cancel()
        closeScope()
    }

    private fun initEvent() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The hobby is deleted only from the dialog's positive button. Dismissing the dialog or
        // pressing the negative button does nothing.
        binding.ivDelete.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle("提示")
                .setMessage("请注意，删除习惯后，历史打卡记录将被一并删除，无法恢复，确认要删除吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认") { _, _ ->
                    deleteHobby()
                }
                .create()
                .show()
        }
        binding.ivEdit.setOnClickListener {
            // Opens NewHobbyActivity with the same id under KEY_HOBBY_ID and finishes this screen
            // right after starting it.
            hobby?.let {
                val intent = Intent(this, NewHobbyActivity::class.java)
                intent.putExtra(KEY_HOBBY_ID, it.id)
                startActivity(intent)
                finish()
            }
        }
        // Limits the calendar to the span from 2022-01-01 up to today, so no later month can be
        // paged to.
        binding.calendarView.setRange(
            2022,
            1,
            1,
            binding.calendarView.curYear,
            binding.calendarView.curMonth,
            binding.calendarView.curDay
        )
        // Posted to the view's message queue, so the scroll runs after the current setup pass
        // rather than during it.
        binding.calendarView.post {
            binding.calendarView.scrollToCurrent()
        }
        binding.calendarView.setOnCalendarInterceptListener(object :
            CalendarView.OnCalendarInterceptListener {
            // Returning false means no day is intercepted.
            override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
                return false
            }

            override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                TODO("Not yet implemented")
            }

        })
        // The library's month is 1-based, while java.util.Calendar.MONTH is 0-based, hence the
        // month - 1 below.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            binding.tvYear.text = year.toString()
            binding.tvMonth.text = "${month}月"
            hobby?.recordList?.let { records ->
                val calendar = Calendar.getInstance(Locale.getDefault())
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month - 1)
                val thisMonthFistDay = DateUtil.getThisMonthFistDay(calendar.time)
                val thisMonthLastDay = DateUtil.getThisMonthLastDay(calendar.time)
                updateMonthRecord(records, thisMonthFistDay, thisMonthLastDay)
            }
        }
        // The arrows move the month pager one page backward or forward.
        binding.ivLeftArrow.setOnClickListener {
            binding.calendarView.monthViewPager.currentItem =
                binding.calendarView.monthViewPager.currentItem - 1
        }
        binding.ivRightArrow.setOnClickListener {
            binding.calendarView.monthViewPager.currentItem =
                binding.calendarView.monthViewPager.currentItem + 1
        }
    }

    private fun loadData() {
        if (hobbyId != 0L) {
            launch {
                flow {
                    // The use case runs inside the flow, and its single emitted hobby is stored
                    // before refreshUI renders it.
                    emit(loadHobbyUseCase.invoke(hobbyId))
                }.flowOn(Dispatchers.Main)
                    .collect {
                        hobby = it
                        refreshUI()
                    }
            }
        }
    }

    /**
     * Fills every view from hobby. When recordList is null, nothing that depends on records is
     * set. When the list is empty, only the total count and 0% are shown. Otherwise the method
     * also shows the longest streak, marks this month's done days and the creation day, and picks
     * a progress routine by type.
     */
    private fun refreshUI() {
        hobby?.run {
            binding.title.text = name
            binding.tvCreate.text = "${DATE_FORMATTER.format(createTime)}创建"
            Glide.with(this@HobbyActivity).load(icon)
                .into(binding.ivHobbyAvatar)
            binding.desc.text = getPunchDesc()
            recordList?.let { records ->
                binding.tvPunch.text = "共计打卡${allDoneCount}次"
                if (records.isNotEmpty()) {
                    // maxOf throws on an empty list, which is why it sits under the isNotEmpty
                    // check.
                    val maxContinuousDay = records.maxOf {
                        it.continuousDay
                    }
                    binding.tvContinuousPunch.text = "最长连续打卡${maxContinuousDay}天"
                    binding.ivContinuousPunch.visibility = View.VISIBLE
                    val thisMonthFistDay = DateUtil.getThisMonthFistDay(Date())
                    // The current-month window ends at the present moment rather than at the end
                    // of the month.
                    updateMonthRecord(records, thisMonthFistDay, Date())
                    updateCreateDay(this.createTime)
                    // type holds a HobbyType ordinal. A value matching none of the three branches
                    // leaves tvComplete unchanged.
                    if (HobbyType.Daily.ordinal == this.type) {
                        dailyProgress(this, records)
                    } else if (HobbyType.Weekly.ordinal == this.type) {
                        weeklyProgress(this, records)
                    } else if (HobbyType.Monthly.ordinal == this.type) {
                        monthlyProgress(this, records)
                    }
                } else {
                    binding.tvComplete.text = "0%"
                }
            }
        }
    }

    /**
     * The expected count is periods × remindCount × frequency. For example, created on the 10th
     * and 45 days ago gives 2 periods; with remindCount 1 and frequency 3 the expected count is 6,
     * and doneCountInPeriod is shown against it through getProgress.
     */
    private fun monthlyProgress(hobby: Hobby, records: ToMany<HobbyRecord>) {
        val startTime = Calendar.getInstance().apply {
            time = hobby.createTime
        }
        val currentTime = Calendar.getInstance().apply {
            time = Date()
        }

        val dayBetween = DateUtil.getDayBetween(startTime, currentTime)
        // Counts elapsed 30-day periods; under 30 days none has elapsed and it falls to 1. With 45
        // days: 45 / 30 = 1, then 2 unless the hobby was created on the 1st.
        var months = dayBetween / 30
        months = if (months > 0) {
            if (dayBetween / 30 <= 0 || startTime[Calendar.DAY_OF_MONTH] != 1) {
                months + 1
            } else {
                months
            }
        } else {
            1
        }
        val doneCountInPeriod = hobby.doneCountInPeriod
        val totalCount = months * hobby.remindCount * hobby.frequency
        binding.tvComplete.text = "${getProgress(doneCountInPeriod,totalCount)}%"
    }

    /**
     * Computes the same expected count as monthlyProgress, but with weeks counted in 7-day periods
     * instead of months.
     */
    private fun weeklyProgress(hobby: Hobby, records: ToMany<HobbyRecord>) {
        val startTime = Calendar.getInstance().apply {
            time = hobby.createTime
        }
        val currentTime = Calendar.getInstance().apply {
            time = Date()
        }

        val dayBetween = DateUtil.getDayBetween(startTime, currentTime)
        // Same scheme with 7-day periods. With 10 days: 10 / 7 = 1, then 2 unless creation fell on
        // a Monday.
        var week = dayBetween / 7
        week = if (week > 0) {
            if (dayBetween / 7 <= 0 || startTime[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                week + 1
            } else {
                week
            }
        } else {
            1
        }
        val doneCountInPeriod = hobby.doneCountInPeriod
        val totalCount = week * hobby.remindCount * hobby.frequency
        binding.tvComplete.text = "${getProgress(doneCountInPeriod,totalCount)}%"
    }

    /**
     * Counts expected reminders since creation in three parts: the reminder weekdays of the
     * creation week, those of the current week, and remindDays for each full week in between.
     * Weekdays run 1 to 7, as in the loops.
     */
    private fun dailyProgress(hobby: Hobby, records: ToMany<HobbyRecord>) {
        val currentDate = Date()
        val createDate = hobby.createTime
        val dayBetween = DateUtil.getDayBetween(createDate, currentDate)
        val dayInWeek = DateUtil.getDayInWeek(currentDate)
        val dayInWeek1 = DateUtil.getDayInWeek(createDate)
        // Reminder days from the creation weekday up to today's weekday
        var totalRemindCount = 0
        // This branch treats today as lying in the creation week. For example, created on a
        // Wednesday (3) and today a Friday (5), 2 days later: 2 < 4, so weekdays 3 to 5 are
        // checked.
        if (dayBetween < (7 - dayInWeek1)) {
            if (dayInWeek1 <= dayInWeek) {
                for (i in dayInWeek1..dayInWeek) {
                    if (hobby.remindIn(i)) {
                        totalRemindCount++
                    }
                }
            }
        } else {
            // Otherwise the count runs from the creation weekday to the end of that week, then
            // from weekday 1 to today's weekday.
            if (dayInWeek1 <= 7) {
                for (i in dayInWeek1..7) {
                    if (hobby.remindIn(i)) {
                        totalRemindCount++
                    }
                }
            }
            if (1 <= dayInWeek) {
                for (i in 1..dayInWeek) {
                    if (hobby.remindIn(i)) {
                        totalRemindCount++
                    }
                }
            }
        }
        // Number of weekdays that have a reminder
        var remindDays = 0
        WEEK.forEach {
            if (hobby.remindIn(it)) {
                remindDays++
            }
        }

        // Days strictly between the creation week and this week, always a multiple of 7. Each of
        // those full weeks adds remindDays. Created on a Wednesday (3), 20 days later is a Tuesday
        // (2): 20 - 7 + 3 - 2 = 14, so 2 * remindDays is added.
        val restDay = dayBetween - 7 + dayInWeek1 - dayInWeek
        // A negative restDay is clamped to zero, so no full weeks are added. Integer division
        // turns 14 into 2 full weeks.
        val totalCount = totalRemindCount + restDay.coerceAtLeast(0) / 7 * remindDays
        binding.tvComplete.text = "${getProgress(hobby.doneCountInPeriod,totalCount)}%"
    }

    /**
     * Marks the done records within a date window on the calendar, converting each one to the
     * library's Calendar with a 1-based month.
     */
    private fun updateMonthRecord(list: MutableList<HobbyRecord>, startDate: Date, endDate: Date) {
        // Both after and before are strict, so a record stamped exactly at startDate or endDate is
        // left out.
        val doneDays = list.filter { it.isDone && it.date.after(startDate) && it.date.before(endDate) }
        val result = arrayListOf<com.haibin.calendarview.Calendar>()
        doneDays.forEach { record ->
            val calendar = Calendar.getInstance()
            calendar.time = record.date
            val calendarDay = com.haibin.calendarview.Calendar().apply {
                year = calendar[Calendar.YEAR]
                month = calendar[Calendar.MONTH] + 1
                day = calendar[Calendar.DAY_OF_MONTH]
            }
            result.add(calendarDay)

        }
        // When no day qualifies, putMultiSelect is not called, so whatever selection the calendar
        // already shows is kept.
        if (result.isNotEmpty()) {
            binding.calendarView.putMultiSelect(result)
        }
    }

    /**
     * Splits the creation date into year, 1-based month and day and hands it to
     * CustomMultiMonthView.
     */
    private fun updateCreateDay(createDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = createDate
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val createDay = com.haibin.calendarview.Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
        }
        // The value is set through the class itself, not through a view instance.
        CustomMultiMonthView.setCreateDay(createDay)
    }

    /**
     * Deletes the current hobby off a coroutine on this scope. On failure, catch shows a toast and
     * nothing is emitted, so the screen stays open. On success, a DeleteHobbyEvent carrying the id
     * is posted on the default EventBus, a toast is shown and the activity finishes.
     */
    private fun deleteHobby() {
        hobby?.let {
            launch {
                flow {
                    deleteHobbyUseCase(it)
                    emit(Unit)
                }.catch {
                    toast("删除失败")
                }
                    .flowOn(Dispatchers.Main)
                    .collect { _ ->
                        val event = DeleteHobbyEvent(it.id)
                        EventBus.getDefault().post(event)
                        toast("删除成功")
                        finish()
                    }
            }
        }
    }

    companion object {
        /**
         * Intent extra key read in onCreate and also written when starting NewHobbyActivity.
         */
        const val KEY_HOBBY_ID = "key_hobby_id"

        /**
         * Weekday numbers used to count how many weekdays have a reminder.
         */
        private val WEEK = arrayOf(1, 2, 3, 4, 5, 6, 7)
    }
}
