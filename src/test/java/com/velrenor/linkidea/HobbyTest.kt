/*
 * Robolectric tests that drive the habit screens through real activities and fragments, backed by
 * the HobbyRepository and HobbyDataSource that Koin provides. The helpers habit and doneDaysAgo
 * write habits and done records straight into storage before any screen opens. habitTab then
 * starts MainActivity, switches to the habit tab and optionally its second page, and rows with
 * laidOut forces a layout so the row views exist before a test taps them. After each tap the tests
 * settle the looper, then check toasts, row texts, the stored habits and records, and the swipe
 * state of InteractiveLayout rows. Every test begins with login.
 */
package com.velrenor.linkidea

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.CalendarView
import com.nordania.baseui.InteractiveLayout
import com.nordania.baseui.InteractiveState
import com.velrenor.linkidea.data.hobby.HobbyDataSource
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.HobbyStatus
import com.velrenor.linkidea.domain.Vip
import com.velrenor.linkidea.domain.dayInWeekByte
import com.velrenor.linkidea.domain.everyDayByte
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.habit.HobbyListFragment
import com.velrenor.linkidea.presenter.habit.HobbyTodayFragment
import com.velrenor.linkidea.presenter.hobby.HobbyActivity
import com.velrenor.linkidea.presenter.hobby.NewHobbyActivity
import com.velrenor.linkidea.presenter.hobby.dialog.HobbyIconDialogFragment
import com.velrenor.linkidea.presenter.main.HobbyFragment
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.util.getProgress
import com.velrenor.linkidea.util.sameDay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.Date

class HobbyTest : AppTest() {

    /**
     * A getter, so the repository is looked up from Koin on every use instead of once when the
     * test instance is built.
     */
    private val repo get() = koin<HobbyRepository>()

    /** Stores a habit as NewHobbyActivity would (whole-day hours). */
    private fun habit(name: String, type: Int = 0, remindDay: Int = everyDayByte, remindCount: Int = 0, frequency: Int = 1, daysOld: Int = 0) =
        Hobby.newHobby().apply {
            // Start 0 and end 24 make the allowed window the whole day, as the doc comment says.
            this.name = name; this.type = type; this.remindDay = remindDay; this.remindCount = remindCount
            this.frequency = frequency; limitTimeStart = 0; limitTimeEnd = 24
            // Moves creation back by whole calendar days at the current clock time; daysOld = 20
            // puts it twenty dates before today.
            createTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysOld) }.time
            // getOrThrow makes a failed insert fail the test; apply hands back this same Hobby,
            // whose id later tests read.
            runBlocking { repo.add(this@apply).getOrThrow() }
        }

    /**
     * Dates the record exactly days × 24 h before now rather than at a day boundary. The Long
     * literal keeps the product from overflowing Int. The count equals the habit's frequency so
     * that day reads as fully done, continuousDay is the streak the caller passes, and
     * hobby.target ties the record to the habit.
     */
    private fun doneDaysAgo(habit: Hobby, days: Int, streak: Int) = runBlocking {
        koin<HobbyDataSource>().addRecord(HobbyRecord(date = Date(System.currentTimeMillis() - days * 86_400_000L),
            type = HobbyStatus.Done.ordinal, count = habit.frequency, continuousDay = streak).apply { hobby.target = habit })
    }

    /**
     * All records of every habit, not just one habit's records.
     */
    private fun records() = runBlocking { repo.allRecord().getOrThrow() }

    /** Main screen on the habit tab; [list] also opens its second page (all habits). */
    private fun habitTab(list: Boolean = false): Pair<MainActivity, HobbyFragment> {
        // Each call starts a fresh MainActivity, so a test that needs the same screen later keeps
        // the returned one.
        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.layout_analysis).performClick()
        settle()
        // single() fails the test unless exactly one HobbyFragment is attached once the tab click
        // has settled.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HobbyFragment>().single()
        // Page 1 of the tab's pager is the full habit list; page 0 holds today's habits.
        if (list) tab.binding.viewpager.currentItem = 1
        settle()
        return main to tab
    }

    /**
     * reified lets filterIsInstance pick the one fragment of type F, whose recycler_view is then
     * laid out so its rows can be fetched.
     */
    private inline fun <reified F : Fragment> MainActivity.rows(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080×2000 layout makes the
     * RecyclerView bind holders for the rows that fit; without it findViewHolderForAdapterPosition
     * returns null.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 2000) }
    /**
     * The !! fails the test when position i was not bound by the last layout.
     */
    private fun RecyclerView.row(i: Int = 0) = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Down at fromX, one move straight to toX, then up at toX, all at y = 10 and time 0, so the
     * layout sees a single jump of toX − fromX pixels.
     */
    private fun swipe(view: View, fromX: Float, toX: Float) =
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }

    @Test
    fun addsAHabitFromTheHabitTab() {
        login()
        habit("Water")
        val weekday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        val (main, tab) = habitTab(list = true)
        tab.binding.addBtn.performClick()
        settle()
        val formIntent = nextStarted()
        val form = Robolectric.buildActivity(NewHobbyActivity::class.java, formIntent).setup().get()
        form.findViewById<EditText>(R.id.et_name).setText("Read")
        form.findViewById<View>(R.id.iv_hobby).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_icon).laidOut().row().performClick()
        // a rotation while the icons show: the form comes back without them
        val rotated = Robolectric.buildActivity(NewHobbyActivity::class.java, formIntent).setup()
        rotated.get().findViewById<View>(R.id.iv_hobby).performClick()
        assertTrue(rotated.recreate().get().supportFragmentManager.fragments.none { it is HobbyIconDialogFragment })
        // DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, so the row at weekday − 1 is today's day.
        // The saved remindDay must be everyDayByte with today's bit flipped off; on a Wednesday
        // (4) the tap hits position 3.
        form.findViewById<RecyclerView>(R.id.rv_day).laidOut().row(weekday - 1).performClick()
        form.findViewById<View>(R.id.button_positive).performClick()
        settle()

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val saved = runBlocking { repo.allHobby().getOrThrow() }.single { it.name == "Read" }
        assertEquals(listOf(everyDayByte xor dayInWeekByte(weekday), "https://hobby-icons.example/hobby/1.png"), listOf(saved.remindDay, saved.icon))
        // The list holds Water and Read; today's page shows only Water, because Read no longer
        // reminds on today's weekday.
        assertEquals(2, main.rows<HobbyListFragment>().adapter!!.itemCount)
        assertEquals(1, main.rows<HobbyTodayFragment>().adapter!!.itemCount)
    }

    @Test
    fun todaysRowSlidesOpenAndCountsUp() {
        login()
        habit("Water", frequency = 5)
        val (main, _) = habitTab()
        val row = main.rows<HobbyTodayFragment>().row() as InteractiveLayout
        // A 600-pixel swipe to the right fully opens the left side.
        swipe(row, 100f, 700f)
        assertEquals(InteractiveState.LeftOpen, row.state)
        row.findViewById<View>(R.id.add_one_btn).performClick()
        settle()
        // The row is fetched again after settling instead of reusing row, and the second button is
        // tapped on that fresh view.
        main.rows<HobbyTodayFragment>().row().findViewById<View>(R.id.add_two_btn).performClick()
        settle()

        assertEquals("进行中，今日4/5", main.rows<HobbyTodayFragment>().row().text(R.id.desc))
        // Both taps land in a single record for today, whose count matches the 4 shown against
        // frequency 5.
        assertEquals(4, records().single().count)
    }

    @Test
    fun aTapWhileTheCardSlidesOpenLetsItSettleOpen() {
        login()
        habit("Tea", frequency = 5)
        val (main, _) = habitTab()
        val row = main.rows<HobbyTodayFragment>().row() as InteractiveLayout
        // The side panel's width is the distance the card has to travel to be fully open.
        val side = (row.findViewById<View>(R.id.add_one_btn).parent as View).width
        // 70% of that width leaves the card still moving (FlingLeft), not yet open.
        swipe(row, 100f, 100f + side * 0.7f)
        assertEquals(InteractiveState.FlingLeft, row.state)
        // A tap at x = 500 while it moves; the 400 ms idle that follows lets the motion finish.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 500f, 10f, 0)) }
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(400))

        // The card face is the last child; fully open means it is shifted by exactly the side
        // width.
        assertEquals(listOf(InteractiveState.LeftOpen, side.toFloat()), listOf(row.state, row.getChildAt(row.childCount - 1).translationX))
    }

    @Test
    fun listShowsPunchTextAndDeletingFromTheHabitRefreshesIt() {
        login()
        // Calendar.MONDAY is 2 and Calendar.WEDNESDAY is 4, so only Monday and Wednesday are
        // ticked, the two days the row's text names.
        val swim = habit("Swim", remindDay = dayInWeekByte(2) or dayInWeekByte(4))
        val (main, _) = habitTab(list = true)
        val row = main.rows<HobbyListFragment>().row()
        assertEquals("每周一、三需打卡", row.text(R.id.desc))
        row.performClick()
        val detail = start<HobbyActivity>(nextStarted()).get()
        assertEquals("Swim", detail.findViewById<TextView>(R.id.title).text)

        detail.findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
        // The habit is gone from storage and, back on main, from the list without reopening it.
        assertNull(runBlocking { repo.get(swim.id) })
        assertEquals(0, main.rows<HobbyListFragment>().adapter!!.itemCount)
    }

    @Test
    fun habitShowsDoneDaysAndCountsAndOpensTheEditor() {
        login()
        val run = habit("Run")
        // Yesterday with streak 1, then today with streak 2, so the detail shows 2 punches and a
        // longest run of 2 days.
        doneDaysAgo(run, 1, 1)
        doneDaysAgo(run, 0, 2)
        val detail = start<HobbyActivity>(Intent(app, HobbyActivity::class.java).putExtra(HobbyActivity.KEY_HOBBY_ID, run.id)).get()
        assertEquals("共计打卡2次", detail.window.decorView.text(R.id.tv_punch))
        assertEquals("最长连续打卡2天", detail.window.decorView.text(R.id.tv_continuous_punch))
        val today = Calendar.getInstance()
        // This calendar library counts months from 1, while java.util.Calendar counts from 0,
        // hence the + 1.
        val mark = com.haibin.calendarview.Calendar().apply { year = today[Calendar.YEAR]; month = today[Calendar.MONTH] + 1; day = today[Calendar.DAY_OF_MONTH] }
        // isMultiSelected is not public, so reflection with isAccessible is how the test asks
        // whether today is marked.
        val marked = CalendarView::class.java.getDeclaredMethod("isMultiSelected", mark.javaClass).apply { isAccessible = true }
        assertEquals(true, marked.invoke(detail.findViewById<CalendarView>(R.id.calendarView), mark))

        detail.findViewById<View>(R.id.iv_edit).performClick()
        val editor = Robolectric.buildActivity(NewHobbyActivity::class.java, nextStarted()).setup().get()
        settle()
        assertEquals("Run", editor.findViewById<EditText>(R.id.et_name).text.toString())
        editor.findViewById<EditText>(R.id.et_name).setText("Run far")
        // Switches to the weekly type (saved as type 1); tapping row 1 of the day list then reads
        // back as remindCount 2.
        editor.findViewById<View>(R.id.radio_weekly).performClick()
        editor.findViewById<RecyclerView>(R.id.rv_day).laidOut().row(1).performClick()
        editor.findViewById<View>(R.id.button_positive).performClick()
        settle()
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { repo.get(run.id) }!!
        assertEquals(listOf("Run far", 1, 2), listOf(saved.name, saved.type, saved.remindCount))
    }

    @Test
    fun progressCountsEveryDueDayOrWeekSinceCreation() {
        login()
        fun progress(habit: Hobby): String {
            // Adds one done record for today, so the expected progress is 1 done out of the due
            // count.
            doneDaysAgo(habit, 0, 1)
            val detail = start<HobbyActivity>(Intent(app, HobbyActivity::class.java).putExtra(HobbyActivity.KEY_HOBBY_ID, habit.id)).get()
            return detail.window.decorView.text(R.id.tv_complete)
        }
        // Reminding every day, 20 days old: 21 due days whatever today's weekday.
        assertEquals("${getProgress(1, 21)}%", progress(habit("Read", daysOld = 20)))
        // Once a week, 10 days old: two weeks, or one when it was created on a Monday.
        val weekly = habit("Swim", type = 1, remindCount = 1, daysOld = 10)
        // Reads the weekday from the stored createTime, so the expectation follows whatever day
        // the test runs on.
        val weeks = if (Calendar.getInstance().apply { time = weekly.createTime }[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) 1 else 2
        assertEquals("${getProgress(1, weeks)}%", progress(weekly))
    }

    @Test
    fun habitLimitIsThreeOrThirtyForVip() {
        login()
        // Three habits fill the limit for a user without VIP.
        repeat(3) { habit("h$it") }
        val (main, tab) = habitTab()
        fun add(): Intent? {
            tab.binding.addBtn.performClick()
            settle()
            return nextStarted()
        }
        fun vipDialog() = main.supportFragmentManager.findFragmentByTag("vip_dialog") as VipBlockDialogFragment?

        assertNull(add())
        vipDialog()!!.dismiss()
        settle()
        val users = koin<UserDataRepository>()
        // After this Vip value is saved on the current user the limit rises, and add opens
        // NewHobbyActivity with no dialog.
        runBlocking { koin<SaveUserUseCase>()(users.currentUser()!!.apply { vip = Vip(1, -1) }) }
        assertEquals(NewHobbyActivity::class.java.name, add()!!.component!!.className)
        assertNull(vipDialog())
        // 3 + 27 = 30 habits reaches the VIP limit, so add is refused again.
        repeat(27) { habit("v$it") }
        assertNull(add())
        assertTrue(vipDialog()!!.isAdded)
    }

    @Test
    fun activeTodayAreTheHabitsDueToday() = runBlocking<Unit> {
        login()
        val weekday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        habit("due", remindDay = dayInWeekByte(weekday))
        habit("other day", remindDay = everyDayByte xor dayInWeekByte(weekday))
        habit("weekly", type = 1, remindCount = 2)
        habit("monthly", type = 2, remindCount = 2)
        // Weekly and monthly habits with a remindCount count as active on any weekday; a daily one
        // only when today's bit is set.
        assertEquals(setOf("due", "weekly", "monthly"), repo.findActiveHobbyList().getOrThrow().map { it.name }.toSet())
    }

    @Test
    fun recordAfterDoneUndoAndSkip() {
        login()
        // Frequency 3 with yesterday done at streak 1, so today's done should extend the streak to
        // 2.
        doneDaysAgo(habit("Run", frequency = 3), 1, 1)
        val (main, _) = habitTab()
        fun tap(id: Int) {
            main.rows<HobbyTodayFragment>().row().findViewById<View>(id).performClick()
            settle()
        }
        fun today() = records().filter { it.date.sameDay(Date()) }

        tap(R.id.done_btn)
        // One record for today, typed Done, with the full count 3 and streak 2.
        assertEquals(listOf(listOf(HobbyStatus.Done.ordinal, 3, 2)), today().map { listOf(it.type, it.count, it.continuousDay) })
        // The done card offers no done button: done sits on the left side, off the card face, and that side stays shut.
        val row = main.rows<HobbyTodayFragment>().row() as InteractiveLayout
        assertNull(row.getChildAt(row.childCount - 1).findViewById(R.id.done_btn))
        swipe(row, 100f, 700f)
        assertEquals(InteractiveState.Idel, row.state)
        // Loaded again from the store, as on the next start.
        main.supportFragmentManager.fragments.filterIsInstance<HobbyTodayFragment>().single().refresh()
        settle()
        tap(R.id.undo_btn)
        // Undo deletes today's record outright rather than storing a zero count.
        assertEquals(listOf<HobbyRecord>(), today())
        assertEquals("进行中，今日0/3", main.rows<HobbyTodayFragment>().row().text(R.id.desc))
        tap(R.id.skip_btn)
        assertEquals(listOf(HobbyStatus.Skip.ordinal), today().map { it.type })
        // Yesterday's done record plus today's skip: the undone record left nothing behind.
        assertEquals(2, records().size)
    }
}
