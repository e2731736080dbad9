/*
 * Robolectric tests for ideas and their actions: creating, editing, following, abandoning,
 * restoring and deleting them, plus the detail, all-ideas, this-week, analysis and follow screens.
 * Data is seeded through SaveIdeaUseCase and read back straight from the ObjectBox store.
 * inputFrom round-trips text through CommonInputActivity by passing its result back to the host by
 * hand, progress drives the slider popup, and moreMenu, toolbar and confirm pick menu items and
 * press the positive button of the newest dialog fragment. The later tests call the use cases
 * without any screen to pin down the follow limit, status filtering, deadline grouping and the
 * status that action progress produces. Across the tests an idea reads status 0 with no progress,
 * 1 with some, 2 once every action is done, and 3 after abandoning.
 */
package com.velrenor.linkidea

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CalendarView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.slider.Slider
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.interactors.action.IdeaListUseCase
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import com.velrenor.linkidea.interactors.idea.RestoreIdeaUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import com.velrenor.linkidea.presenter.AllIdeaActivity
import com.velrenor.linkidea.presenter.CommonInputActivity
import com.velrenor.linkidea.presenter.IdeaDetailActivity
import com.velrenor.linkidea.presenter.IdeaListFragment
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.main.dialog.FilterDialog
import com.velrenor.linkidea.presenter.main.dialog.HintDialog
import com.velrenor.linkidea.presenter.toy.part_item.PartType
import com.velrenor.linkidea.util.DateUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/** Ideas: create, edit, follow, abandon, restore, delete, detail, all ideas, this week, analysis, follow tab. */
class IdeasTest : AppTest() {

    /**
     * One day in milliseconds, as a Long so that days × day in inDays cannot overflow Int;
     * inDays(-10) is ten days back at the current clock time.
     */
    private val day = 24 * 3600 * 1000L
    private fun inDays(days: Int) = Date(System.currentTimeMillis() + days * day)
    /**
     * Id 0 makes the action new; its create time is now.
     */
    private fun act(name: String, deadline: Date, progress: Int = 0) = IdeaAction(0, name, progress, deadline, Date(), null)

    /**
     * Type defaults to Ideal and the description is the name with a fixed prefix; the use case
     * returns the new idea's id.
     */
    private fun seed(name: String, vararg actions: IdeaAction, type: IdeaType = IdeaType.Ideal): Long = runBlocking {
        koin<SaveIdeaUseCase>()(Idea(0, name, type, 0, "说明$name", Date()).apply { actionList.addAll(actions) })
    }

    /**
     * Reads the box directly, past every repository, and gives null once the idea has been
     * deleted.
     */
    private fun idea(id: Long): Idea? = ObjectBox.store.value!!.boxFor(Idea::class.java).get(id)
    /**
     * A fresh use case on each call, with its dependency resolved from Koin.
     */
    private fun follow() = FollowIdeaUseCase(koin())
    /**
     * first() throws if no part of that type exists; otherwise this is that part's count.
     */
    private fun parts(type: PartType) = runBlocking { koin<PartDataRepository>().list().first { it.type == type }.count }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun row(rv: RecyclerView, i: Int): View {
        // Raw ints used as MeasureSpecs carry no mode bits and so count as UNSPECIFIED. The
        // 5000-pixel height binds far more rows than one screen would, so rows deep in a list can
        // be fetched.
        rv.measure(1080, 5000)
        rv.layout(0, 0, 1080, 5000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Clicks [view], types [text] into the CommonInputActivity it opens, and hands the result back to [host]. */
    private fun inputFrom(host: Activity, view: View, text: String) {
        view.performClick()
        // !! fails the test if the click started nothing.
        val intent = nextStarted()!!
        val input = start<CommonInputActivity>(intent).get()
        input.findViewById<EditText>(R.id.edit_input).setText(text)
        input.findViewById<View>(R.id.button_positive).performClick()
        // Robolectric does not route a started activity's result back on its own, so the input's
        // result code and intent are handed to host against the same intent.
        shadowOf(host).receiveResult(intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        settle()
    }

    /** Sets the progress popup that the click on [rowView] opens to [progress] and closes it. */
    private fun progress(rowView: View, progress: Int) {
        rowView.performClick()
        settle()
        // The slider lives in a PopupWindow, reached through the application shadow's latest popup
        // rather than through the activity.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<Slider>(R.id.action_slider).value = progress.toFloat()
        // The tests read the stored progress only after this dismiss.
        popup.dismiss()
        settle()
    }

    private fun sheet(activity: FragmentActivity) =
        (activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment).dialog!!

    private fun confirm(activity: FragmentActivity) {
        // Settles first so that a sheet shown by the previous click is attached before its button
        // is sought.
        settle()
        sheet(activity).findViewById<View>(R.id.button_positive).performClick()
        settle()
    }

    private fun openIdea(id: Long) =
        start<NewIdeaActivity>(Intent(app, NewIdeaActivity::class.java).putExtra(NewIdeaActivity.KEY_ACTION_ID, id)).get()

    private fun openDetail(id: Long) =
        start<IdeaDetailActivity>(Intent(app, IdeaDetailActivity::class.java).putExtra(IdeaDetailActivity.KEY_ACTION_ID, id)).get()

    private fun moreMenu(activity: NewIdeaActivity, item: String) {
        // Clearing the recorded dialogs makes the latest alert surely this menu. An item that is
        // not present gives index −1.
        ShadowAlertDialog.reset()
        activity.findViewById<View>(R.id.iv_more_action).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        shadowOf(dialog).clickOnItem(items.indexOf(item))
        settle()
    }

    private fun toolbar(activity: Activity, item: String) {
        val menu = activity.findViewById<Toolbar>(R.id.allIdeaToolbar).menu as MenuBuilder
        // Picks the toolbar item whose title matches and runs it with no flags.
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == item }, 0)
        settle()
    }

    @Test
    fun createIdeaWithActionsFromMain() {
        login()
        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.iv_create).performClick()
        val page = start<NewIdeaActivity>(nextStarted()).get()
        inputFrom(page, page.findViewById(R.id.et_name), "学吉他")
        inputFrom(page, page.findViewById(R.id.et_desc), "看了演出")
        // Selects the dream type, saved as IdeaType.Dream.
        page.findViewById<View>(R.id.radio_dream).performClick()
        val rv = page.findViewById<RecyclerView>(R.id.rv_action)
        inputFrom(page, row(rv, 0).findViewById(R.id.tv_one_action_name), "买吉他")
        page.findViewById<View>(R.id.tv_new_action).performClick()
        inputFrom(page, row(rv, 1).findViewById(R.id.tv_one_action_name), "练和弦")
        page.findViewById<View>(R.id.tv_new_action).performClick()
        // The third, empty action is deleted, leaving two.
        row(rv, 2).findViewById<View>(R.id.iv_one_action_delete).performClick()
        // confirmed without picking a day, the shown deadline (a week ahead) stays
        row(rv, 0).findViewById<View>(R.id.tv_calendar).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        settle()
        row(rv, 1).findViewById<View>(R.id.tv_calendar).performClick()
        settle()
        // today is picked: the month page's days are its virtual accessibility views, numbered by day
        val calendarView = ShadowDialog.getLatestDialog().findViewById<CalendarView>(R.id.calendarView)
        // Moves the calendar to the current month, so the visible month page is the one holding
        // today.
        calendarView.date = System.currentTimeMillis()
        settle()
        fun descendants(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { descendants(v.getChildAt(it)) } else emptyList()
        // The widget keeps several month pages; only the one with a visible rect is on screen.
        val monthView = descendants(calendarView).single { it.javaClass.simpleName == "SimpleMonthView" && it.getGlobalVisibleRect(Rect()) }
        monthView.accessibilityNodeProvider!!.performAction(Calendar.getInstance()[Calendar.DAY_OF_MONTH], AccessibilityNodeInfo.ACTION_CLICK, null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // Two actions plus 19 more taps asks for 21; the last tap is refused with the limit toast,
        // leaving 20.
        repeat(19) { page.findViewById<View>(R.id.tv_new_action).performClick() }
        assertEquals("任务数上限20个！", toast())
        assertEquals(20, rv.adapter!!.itemCount)

        // Back opens a discard confirmation instead of leaving; dismissing it keeps the page open
        // for saving.
        page.onBackPressed()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("要放弃念想创建吗？退出后将不在保留当前内容。"))
        ShadowDialog.getLatestDialog().dismiss()
        page.findViewById<View>(R.id.button_positive).performClick()
        settle()

        assertEquals("创建成功", toast())
        assertTrue(page.isFinishing)
        val saved = ObjectBox.store.value!!.boxFor(Idea::class.java).all.single()
        assertEquals(listOf("学吉他", "看了演出", IdeaType.Dream), listOf(saved.name, saved.description, saved.type))
        assertEquals(listOf("买吉他", "练和弦"), saved.actionList.map { it.name })
        // The first deadline, a week ahead, lies after today's end; the second, today, lies before
        // it.
        assertTrue(saved.actionList[0].deadline!!.after(DateUtil.getTodayEnd()))
        assertTrue(saved.actionList[1].deadline!!.before(DateUtil.getTodayEnd()))
        // Creating an idea awards one Spring part.
        assertEquals(1, parts(PartType.Spring))
        // The action due today shows on main's this-week list without a restart.
        assertTrue(texts(main).contains("练和弦"))
    }

    @Test
    fun savedIdeaEditFollowAbandonRestoreDelete() {
        login()
        val id = seed("旧名", act("行动", inDays(1)), act("删掉", inDays(1)))
        var page = openIdea(id)
        // Deleting an action on a saved idea removes it from the store once saved, not just from
        // the form.
        row(page.findViewById(R.id.rv_action), 1).findViewById<View>(R.id.iv_one_action_delete).performClick()
        settle()
        inputFrom(page, page.findViewById(R.id.et_name), "新名")
        page.findViewById<View>(R.id.button_positive).performClick()
        settle()
        assertEquals("修改成功", toast())
        assertEquals("新名", idea(id)!!.name)
        assertEquals(listOf("行动"), ObjectBox.store.value!!.boxFor(IdeaAction::class.java).all.map { it.name })

        page = openIdea(id)
        moreMenu(page, "关注")
        confirm(page)
        assertEquals("关注成功", toast())
        page = openIdea(id)
        moreMenu(page, "取消关注")
        confirm(page)
        assertFalse(runBlocking { follow().isFollow(id) })

        page = openIdea(id)
        moreMenu(page, "放弃")
        confirm(page)
        // Abandoning sets status 3.
        assertEquals(3, idea(id)!!.status)
        page = openIdea(id)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.abandon_layout).visibility)
        val cardStatus = page.findViewById<View>(R.id.preview_card).findViewById<View>(R.id.status_group)
        // While abandoned the preview card hides its status group; it comes back once the idea is
        // restored and the type is picked again.
        assertEquals(View.GONE, cardStatus.visibility)
        page.findViewById<View>(R.id.tv_restore).performClick()
        confirm(page)
        // Restoring with no progress gives status 0.
        assertEquals(0, idea(id)!!.status)
        assertEquals(View.GONE, page.findViewById<View>(R.id.abandon_layout).visibility)
        page.findViewById<View>(R.id.radio_dream).performClick()
        assertEquals(View.VISIBLE, cardStatus.visibility)

        // With its only action at 100 the idea is already done (status 2).
        val done = seed("已完成", act("做完", inDays(1), 100))
        moreMenu(openIdea(done), "放弃")
        // Abandoning a done idea is refused and its status stays 2.
        assertEquals("该念想已完成，无法放弃！", toast())
        assertEquals(2, idea(done)!!.status)

        // a rotation while the delete sheet shows: the screen comes back without it
        val rotated = start<NewIdeaActivity>(Intent(app, NewIdeaActivity::class.java).putExtra(NewIdeaActivity.KEY_ACTION_ID, id))
        moreMenu(rotated.get(), "删除")
        assertTrue(rotated.recreate().get().supportFragmentManager.fragments.none { it is HintDialog })
        page = openIdea(id)
        moreMenu(page, "删除")
        confirm(page)
        assertNull(idea(id))
        assertTrue(page.isFinishing)
    }

    @Test
    fun followIsRefusedAtThreeWithTheAppsMessage() {
        login()
        // Three follows go through the use case directly, filling the limit.
        runBlocking { (1..3).forEach { follow().follow(seed("关注$it", act("a", inDays(1)))) } }
        val page = openIdea(seed("第四", act("a", inDays(1))))
        moreMenu(page, "关注")
        assertEquals("最多关注三个念想", toast())
        // The refusal comes before any confirmation sheet is shown, and the count stays at 3.
        assertTrue(page.supportFragmentManager.fragments.none { it is DialogFragment })
        assertEquals(3, runBlocking { follow().getFollowCount() })
    }

    @Test
    fun detailGroupsActionsAndProgressFinishesTheIdea() {
        login()
        // Deadlines: today (this week), the day after this Sunday (next week), eight days after it
        // (far), and the day before this Monday (past).
        val sunday = DateUtil.getThisWeekSunday(Date())
        val id = seed(
            "详情", act("本周事", Date()), act("下周事", Date(sunday.time + day)),
            act("远期事", Date(sunday.time + 8 * day)), act("过去事", Date(DateUtil.getThisWeekMonday(Date()).time - day))
        )
        val page = openDetail(id)
        val sections = listOf("说明详情", "本周", "本周事", "即将", "下周事", "遥远", "远期事", "过往", "过去事")
        // Headers and actions alternate in that order, so the action rows sit at positions 1, 3, 5
        // and 7.
        assertEquals(sections, texts(page).filter { it in sections })

        val rv = page.findViewById<RecyclerView>(R.id.actionRecycleView)
        // a drag on the list leaves no mask behind, whether it ends or a parent takes the gesture
        for (end in listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
            // Press, a 500-pixel drag down, then up or cancel: both ways of ending must hide the
            // mask.
            listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 600f, end to 600f)
                .forEach { (action, y) -> rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, y, 0)) }
            assertEquals(View.GONE, page.findViewById<View>(R.id.popup_mask).visibility)
        }
        progress(row(rv, 1), 100)
        // One of four actions at 100 gives status 1.
        assertEquals(1, idea(id)!!.status)
        listOf(3, 5, 7).forEach { progress(row(rv, it), 100) }
        // All four at 100 give status 2, award one Cone part and show the completion text.
        assertEquals(2, idea(id)!!.status)
        assertEquals(1, parts(PartType.Cone))
        assertTrue(texts(page).contains("完成了所有任务"))

        toolbar(page, "关注")
        confirm(page)
        assertTrue(runBlocking { follow().isFollow(id) })
        toolbar(page, "取消关注")
        confirm(page)
        assertFalse(runBlocking { follow().isFollow(id) })
        toolbar(page, "编辑")
        // Edit starts NewIdeaActivity with the same id.
        assertEquals(id, nextStarted()!!.getLongExtra(NewIdeaActivity.KEY_ACTION_ID, 0))
        toolbar(page, "删除")
        confirm(page)
        assertNull(idea(id))
    }

    @Test
    fun allIdeasPagesFilterAndRowsOpenTheirScreen() {
        login()
        // 25 plus the done and abandoned ideas make 27 of type Ideal; the Dream one is left out of
        // this list.
        repeat(25) { seed("批量$it", act("a", inDays(1))) }
        val done = seed("完成", act("a", inDays(1), 100))
        val abandoned = idea(seed("放弃", act("a", inDays(1))))!!
        runBlocking { koin<SaveIdeaUseCase>().abandon(abandoned.apply { status = 3 }) }
        seed("梦", act("a", inDays(1)), type = IdeaType.Dream)

        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.iv_all_idea).performClick()
        val allIdeas = nextStarted()
        val page = start<AllIdeaActivity>(allIdeas).get()
        val list = page.supportFragmentManager.fragments.filterIsInstance<IdeaListFragment>().single { it.isResumed }.requireView() as RecyclerView
        // The first page holds 20.
        assertEquals(20, list.adapter!!.itemCount)
        row(list, 0)
        // Scrolling to the last loaded row, then laying out again, pulls in the next page: 27 in
        // all.
        list.scrollToPosition(19)
        settle()
        row(list, 0)
        settle()
        assertEquals(27, list.adapter!!.itemCount)

        /** Filters the list by the status [frame], checks it holds one idea, and opens it. */
        fun openTheOnly(frame: Int): Intent {
            // Opens the filter sheet and picks one status frame; each picked status must match
            // exactly one idea.
            page.findViewById<View>(R.id.filterIV).performClick()
            settle()
            sheet(page).findViewById<View>(frame).performClick()
            settle()
            assertEquals(1, list.adapter!!.itemCount)
            row(list, 0).performClick()
            return nextStarted()!!
        }
        val detail = openTheOnly(R.id.frame_done)
        // A done idea opens the read-only detail screen.
        assertEquals(IdeaDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(done, detail.getLongExtra(IdeaDetailActivity.KEY_ACTION_ID, 0))

        val opened = openTheOnly(R.id.frame_over_due)
        // The abandoned idea, picked by the over_due frame, opens the editor instead.
        assertEquals(NewIdeaActivity::class.java.name, opened.component!!.className)
        assertEquals(abandoned.id, opened.getLongExtra(NewIdeaActivity.KEY_ACTION_ID, 0))
        // a rotation while the filter sheet shows: the screen comes back without it
        val rotated = start<AllIdeaActivity>(allIdeas)
        rotated.get().findViewById<View>(R.id.filterIV).performClick()
        assertTrue(rotated.recreate().get().supportFragmentManager.fragments.none { it is FilterDialog })
    }

    @Test
    fun thisWeekListsActionsAndChangesTheirProgress() {
        login()
        // An action due the day after this Sunday falls in next week, so this week is empty.
        seed("下周才做", act("以后", Date(DateUtil.getThisWeekSunday(Date()).time + day)))
        assertTrue(texts(start<MainActivity>().get()).contains("本周还没有行动"))

        val id = seed("甲", act("甲一", Date()))
        // 1 + 10 actions fall in this week; the list's first page shows 10.
        seed("乙", *Array(10) { act("乙$it", DateUtil.getThisWeekSunday(Date())) })
        val main = start<MainActivity>().get()
        val rv = main.findViewById<RecyclerView>(R.id.rv_doing)
        assertEquals(10, rv.adapter!!.itemCount)
        assertFalse(texts(main).contains("本周还没有行动"))
        progress(row(rv, 0), 50)
        val action = idea(id)!!.actionList.single()
        assertEquals(50, action.progress)
        assertTrue(action.updateTime != null)
        // 50% on the only action stamps updateTime and gives the idea status 1.
        assertEquals(1, idea(id)!!.status)
        assertTrue(texts(row(rv, 0)).contains("完成50%"))

        row(rv, 0).findViewById<View>(R.id.tv_idea_name).performClick()
        assertEquals(id, nextStarted()!!.getLongExtra(NewIdeaActivity.KEY_ACTION_ID, 0))
        // Scrolling to the end loads the eleventh action.
        rv.scrollToPosition(9)
        settle()
        row(rv, 0)
        settle()
        assertEquals(11, rv.adapter!!.itemCount)
    }

    @Test
    fun leavingMainWhileThisWeekLoadsDoesNotCrash() {
        login()
        val main = start<MainActivity>()
        val thrown = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Collects any uncaught throwable from any thread during the event and the teardown; the
        // finally puts the previous handler back for later tests.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            // The event arrives while the activity is alive, and the activity is then destroyed
            // before the load it starts can finish.
            EventBus.getDefault().post(NewIdeaEvent(IdeaType.Ideal, -2)) // no idea has this id
            main.pause().stop().destroy()
            settle()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(listOf<Throwable>(), thrown)
    }

    @Test
    fun analysisChartsShowTheStoredIdeasAndActions() {
        login()
        // The first idea has one done and one overdue action, so it is under way; the second has
        // no progress.
        seed("一半", act("完成", Date(), 100), act("逾期", inDays(-10)))
        seed("未开始", act("未做", inDays(2)))
        val main = start<MainActivity>().get()
        main.findViewById<ViewPager2>(R.id.doing_viewPager).currentItem = 1
        settle()

        val ideaPie = main.findViewById<PieChart>(R.id.ideaPieChart).data.dataSet.entries
        // One under way and one not started give two halves.
        assertEquals(listOf(50f, 50f), ideaPie.map { it.value })
        assertEquals("3个", main.findViewById<TextView>(R.id.tv_action_total).text.toString())
        val actionPie = main.findViewById<PieChart>(R.id.actionPieChart).data.dataSet.entries
        // One action each: done, overdue, and not started.
        assertEquals(listOf("1个", "1个", "1个"), actionPie.map { it.label })
        assertEquals("本周新增的行动 3", main.findViewById<TextView>(R.id.new_action_tv).text.toString())
        assertEquals("本周完成的念想 0", main.findViewById<TextView>(R.id.complete_idea_tv).text.toString())
        // The overdue deadline, ten days back, is always before this week's Monday, which is at
        // most six days ago, and this count reads 0.
        assertEquals("本周已过期行动 0", main.findViewById<TextView>(R.id.over_due_action_tv).text.toString())
    }

    @Test
    fun followTabFollowsFollowUnfollowAndDelete() {
        login()
        val a = seed("甲", act("a", inDays(1)))
        val b = seed("乙", act("b", inDays(1)))
        runBlocking { follow().follow(b) }
        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.layout_follow).performClick()
        settle()
        val pager = main.findViewById<ViewPager2>(R.id.follow_viewPager)
        val dots = main.findViewById<View>(R.id.dotIndicator)
        // Only b is followed at first, so the pager has one page.
        assertEquals(1, pager.adapter!!.itemCount)

        val detailA = openDetail(a)
        toolbar(detailA, "关注")
        confirm(detailA)
        // Following from the detail screen updates main's pager live; with two pages the dots
        // show.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, dots.visibility)

        val detailB = openDetail(b)
        toolbar(detailB, "删除")
        confirm(detailB)
        assertEquals(1, pager.adapter!!.itemCount)
        // One page left hides the dots, but they stay INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dots.visibility)

        toolbar(detailA, "取消关注")
        confirm(detailA)
        assertEquals(0, pager.adapter!!.itemCount)
        // No followed idea: zero pages and the empty view shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_include).visibility)
    }

    // The rules under the jobs.

    @Test
    fun followLimitIsThreeAndAbandonOrDeleteFreesASlot() {
        login()
        val ids = (1..4).map { seed("想法$it", act("a", inDays(1))) }
        runBlocking {
            // The fourth follow returns false because three are already followed.
            assertEquals(listOf(true, true, true, false), ids.map { follow().follow(it) })
            koin<SaveIdeaUseCase>().abandon(idea(ids[0])!!.apply { status = 3 })
            // Abandoning one and deleting another each drop a follow, leaving 1, so the fourth can
            // now be followed.
            DeleteIdeaUseCase(koin(), koin())(ids[1])
            assertEquals(1, follow().getFollowCount())
            assertTrue(follow().follow(ids[3]))
        }
    }

    @Test
    fun statusFilterListsTheIdeasOfThatStatus() {
        login()
        seed("未开始", act("a", inDays(1)))
        seed("进行中", act("a", inDays(1), 100), act("b", inDays(1)))
        seed("已完成", act("a", inDays(1), 100))
        runBlocking { koin<SaveIdeaUseCase>().abandon(idea(seed("已放弃", act("a", inDays(1))))!!.apply { status = 3 }) }
        seed("梦想", act("a", inDays(1)), type = IdeaType.Dream)
        val listed = (0..3).map { status ->
            runBlocking { IdeaListUseCase(koin())(IdeaListParam(0, 20, IdeaType.Ideal, status)) }.map { it.name }.toSet()
        }
        assertEquals(
            listOf(setOf("未开始", "进行中", "已完成", "已放弃"), setOf("进行中"), setOf("已完成"), setOf("已放弃")),
            listed
        )
    }

    @Test
    fun actionsGroupByPeriodOfTheirDeadline() {
        login()
        val monday = DateUtil.getThisWeekMonday(Date()).time
        val sunday = DateUtil.getThisWeekSunday(Date()).time
        val id = seed(
            "分组", act("上周日", Date(monday - 1)), act("周一", Date(monday)), act("周日", Date(sunday)),
            act("下周一", Date(sunday + 1)), act("下周日", Date(sunday + 7 * day)), act("更远", Date(sunday + 7 * day + 1))
        )
        val grouped = idea(id)!!
        assertEquals(
            listOf(listOf("周一", "周日"), listOf("下周一", "下周日"), listOf("更远"), listOf("上周日")),
            listOf(grouped.currentActions, grouped.soonActions, grouped.laterActions, grouped.expiredActions)
                .map { group -> group.map { it.name } }
        )
    }

    @Test
    fun actionProgressSetsTheIdeasStatus() {
        login()
        val id = seed("进度", act("一", inDays(1)), act("二", inDays(1)))
        val (one, two) = idea(id)!!.actionList.map { it.id }
        val save = SaveActionProgressUseCase(koin(), koin(), ConeGetUseCase(koin()))
        val statuses = runBlocking {
            // one to 100 gives 1; two at 50, then 0, still gives 1; two to 100 makes all done, 2;
            // one to 0 gives 1; two to 0 leaves no progress, 0.
            listOf(one to 100, two to 50, two to 0, two to 100, one to 0, two to 0).map { (action, progress) ->
                save(action, progress)
                idea(id)!!.status
            }
        }
        assertEquals(listOf(1, 1, 1, 2, 1, 0), statuses)
        // The idea was fully done once, so exactly one Cone part was awarded.
        assertEquals(1, parts(PartType.Cone))

        runBlocking {
            koin<SaveIdeaUseCase>().abandon(idea(id)!!.apply { status = 3 })
            save(one, 100)
            // Progress saved on an abandoned idea does not change its status from 3.
            assertEquals(3, idea(id)!!.status)
            // Restoring with action one at 100 brings the idea back to status 1, which the use
            // case also returns.
            assertEquals(1, RestoreIdeaUseCase(koin())(idea(id)!!))
            assertEquals(1, idea(id)!!.status)
        }
    }
}
