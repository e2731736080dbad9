/*
 * Drives the daily status screens: the week row on the personal tab, the monthly grid in
 * AllStatusActivity, and NewStatusActivity with its toolbar, status icons, uploads, VIP limits,
 * saving and tree hole posts. Every editor is opened through open(), which reports the page as
 * loaded. Typing goes through type(), and what the app asked of the page is read back through js.
 * Results of started screens are handed back by hand through Robolectric shadows. Saved statuses
 * and posts are read straight from StatusRepository and TreeHoleServerSource, not from the
 * screens.
 */
package com.velrenor.linkidea

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mikepenz.fastadapter.FastAdapter
import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.Vip
import com.velrenor.linkidea.framework.TreeHoleServerSource
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.broadcast.NewStatusEvent
import com.velrenor.linkidea.presenter.main.PersonalFragment
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import com.velrenor.linkidea.presenter.main.itemmodel.OneStatusItem
import com.velrenor.linkidea.presenter.status.AllStatusActivity
import com.velrenor.linkidea.presenter.status.MonthlyStatusFragment
import com.velrenor.linkidea.presenter.status.MoreStatusActivity
import com.velrenor.linkidea.presenter.status.NewStatusActivity
import com.velrenor.linkidea.presenter.toy.part_item.PartType
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.view.CustomRichEditor
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * Daily status. The note editor is a WebView whose page script is not run here: what the page would send back is
 * sent the way it sends it (a re-callback:// URL carrying the editor's HTML after the user typed), and what the
 * app asks of the page is read as the JavaScript it evaluated.
 */
class StatusTest : AppTest() {

    private val NewStatusActivity.editor get() = findViewById<CustomRichEditor>(R.id.edit_content)
    /**
     * This holds only the last script the WebView evaluated, so each check reads it right after
     * the click that should have produced it.
     */
    private val NewStatusActivity.js get() = shadowOf(editor).lastEvaluatedJavascript
    /**
     * Each click is followed by a short settle so the work it queued has run before the next step.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { settle(3) }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** What the editor page reports after the user typed: its whole HTML. */
    private fun NewStatusActivity.type(html: String) {
        // The HTML is URI-encoded so that tags, quotes and spaces reach the page client intact
        // inside the callback URL.
        shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html))
    }

    /** Opens the note editor as its launcher does, with the editor page loaded. */
    private fun open(intent: Intent = Intent(app, NewStatusActivity::class.java)
        .putExtra(NewStatusActivity.KEY_STATUS, DailyStatus(0, "", -1, Date(), ""))): NewStatusActivity =
        start<NewStatusActivity>(intent).get().also {
            // The default intent carries a new status for now with an empty note and status -1;
            // confirming that without picking a status is refused. After start, onPageFinished is
            // called by hand so the activity gets the same page-loaded callback a real WebView
            // would send.
            shadowOf(it.editor).webViewClient.onPageFinished(it.editor, "file:///android_asset/editor.html")
        }

    /** Settles until [done] holds (network work: uploads, posts), for at most about 15 s. */
    private fun RecyclerView.clickItem(position: Int) {
        // Scrolls first and settles so the row gets a view holder.
        // findViewHolderForAdapterPosition returns nothing for rows that aren't laid out.
        scrollToPosition(position); settle(2)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick(); settle(3)
    }

    /**
     * Row n in the editor's icon list is status n + 1; for example, row 4 saves status 5 in the
     * saving test.
     */
    private fun NewStatusActivity.pickStatus(position: Int) = findViewById<RecyclerView>(R.id.rv_status).clickItem(position)

    private fun FragmentActivity.vipDialogShown() = supportFragmentManager.fragments.any { it is VipBlockDialogFragment }

    /**
     * Settles before and after dismissing every block dialog, so that a dialog shown late is also
     * closed before the next click.
     */
    private fun FragmentActivity.closeVipDialog() {
        settle(2)
        supportFragmentManager.fragments.filterIsInstance<VipBlockDialogFragment>().forEach { it.dismiss() }
        settle(2)
    }

    /**
     * Makes the current user a permanent VIP with expire -1. It changes the live user in place and
     * then saves it.
     */
    private fun vip() {
        val user = koin<GlobalCurrentUserLiveData>()().value!!
        user.vip = Vip(1, -1)
        runBlocking { koin<SaveUserUseCase>()(user) }
    }

    private fun saved() = runBlocking { koin<StatusRepository>().getAll() }
    /**
     * Returns the contents of the first page of up to 50 tree hole posts from the server.
     */
    private fun posts() = runBlocking { TreeHoleServerSource().list(1, 50).getOrThrow().data.map { it.post.content } }

    /**
     * Tapping today's icon in the week row opens the editor. Saving there updates the today line
     * on the personal tab once the editor's result reaches main.
     */
    @Test
    fun personalTabOpensTodayAndShowsTheSavedStatus() {
        login()
        val main = start<MainActivity>().get()
        main.click(R.id.layout_personal)
        val personal = main.supportFragmentManager.fragments.first { it is PersonalFragment }.requireView()
        val days = listOf(R.id.iv_sun, R.id.iv_mon, R.id.iv_tus, R.id.iv_wed, R.id.iv_thu, R.id.iv_fri, R.id.iv_sat)
        assertEquals("今日状态：无", personal.findViewById<TextView>(R.id.tv_today_status).text)
        // The day icons run from Sunday, and DAY_OF_WEEK counts Sunday as 1. For example,
        // Wednesday is 4, which gives index 3, the iv_wed icon.
        personal.findViewById<View>(days[Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1]).performClick()
        val intent = nextStarted()!!
        val editor = open(intent)
        editor.type("今天不错")
        editor.pickStatus(1)
        editor.click(R.id.button_confirm)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        settle()
        // The today line now shows the name of the status at row 1.
        assertEquals("今日状态：牛批", personal.findViewById<TextView>(R.id.tv_today_status).text)
    }

    /**
     * The month arrows stop with a toast after the current month and before the first month that
     * has a status. Editing a day cell updates that cell when the editor's result comes back.
     */
    @Test
    fun monthPagerMovesWithTheArrowsAndADayCellUpdatesOnReturn() {
        login()
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        runBlocking { koin<StatusRepository>().save(DailyStatus(0, "上月", 2, lastMonth.time, "")) }
        val all = start<AllStatusActivity>().get()
        val month = "${Calendar.getInstance()[Calendar.MONTH] + 1}月"
        assertEquals(month, all.text(R.id.tv_month))
        // Going right from the current month is refused with a toast.
        all.click(R.id.iv_right_arrow)
        assertEquals("下个月还没到来", ShadowToast.getTextOfLatestToast())
        all.click(R.id.iv_left_arrow)
        assertEquals("${lastMonth[Calendar.MONTH] + 1}月", all.text(R.id.tv_month))
        // Going left again is refused because no status exists before last month.
        all.click(R.id.iv_left_arrow)
        assertEquals("之前未设置过状态", ShadowToast.getTextOfLatestToast())
        all.click(R.id.iv_right_arrow)
        assertEquals(month, all.text(R.id.tv_month))

        // f1 is the tag ViewPager2's fragment adapter gives the page whose item id is 1.
        val page = all.supportFragmentManager.findFragmentByTag("f1") as MonthlyStatusFragment
        val grid = page.requireView().findViewById<RecyclerView>(R.id.status_recycleView)
        // Cells are zero-based, so today's day of month minus one. That cell already carries
        // status 2, the one saved a month back on the same day number.
        val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH] - 1
        @Suppress("UNCHECKED_CAST") val cells = grid.adapter as FastAdapter<OneStatusItem>
        assertEquals(2, cells.getItem(today)!!.statusType)
        grid.clickItem(today)
        val intent = nextStarted()!!
        val editor = open(intent)
        editor.pickStatus(2)
        editor.click(R.id.button_confirm)
        // Picking row 2 gives status 3, and the cell takes both it and that status's name as its
        // content.
        shadowOf(all).receiveResult(intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        settle()
        assertEquals(3, cells.getItem(today)!!.statusType)
        assertEquals("错了", cells.getItem(today)!!.dailyStatus!!.content)
    }

    /**
     * Toolbar taps are checked through the script each one evaluates. The last status icon opens
     * the larger list, whose VIP tab is blocked, and a status picked there fills the editor's
     * title.
     */
    @Test
    fun editorFormatsTheNoteAndPicksAStatusFromMore() {
        login()
        val editor = open()
        editor.click(R.id.tools_bold)
        assertEquals("javascript:RE.setBold();", editor.js)
        editor.click(R.id.tools_italic)
        assertEquals("javascript:RE.setItalic();", editor.js)
        editor.click(R.id.tools_underline)
        assertEquals("javascript:RE.setUnderline();", editor.js)
        // Align opens a popup, and only its center entry is tapped.
        editor.click(R.id.tools_align)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tools_align_center).performClick()
        assertEquals("javascript:RE.setJustifyCenter();", editor.js)
        // Palette opens a popup whose first child row holds the color swatches, and the third
        // swatch is tapped.
        editor.click(R.id.tools_palette)
        ((shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        assertEquals("javascript:RE.setTextColor('#E53935');", editor.js)

        val icons = editor.findViewById<RecyclerView>(R.id.rv_status)
        // The last icon opens MoreStatusActivity for a result instead of picking a status.
        icons.clickItem(icons.adapter!!.itemCount - 1)
        val intent = shadowOf(editor).nextStartedActivityForResult.intent
        val more = start<MoreStatusActivity>(intent).get()
        more.findViewById<TabLayout>(R.id.statusTabLayout).getTabAt(1)!!.select()
        settle()
        assertTrue(more.vipDialogShown())
        // A non-VIP gets the block dialog, and the pager stays on page 0.
        assertEquals(0, more.findViewById<ViewPager2>(R.id.statusViewPager).currentItem)
        more.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
            .findViewById<RecyclerView>(R.id.status_recycleView).clickItem(3)
        // Picking row 3 on page 0 finishes the screen with that status as its result.
        assertTrue(more.isFinishing)
        shadowOf(editor).receiveResult(intent, shadowOf(more).resultCode, shadowOf(more).resultIntent)
        settle()
        assertEquals("问题不大", editor.text(R.id.edit_title))
    }

    /**
     * A picked picture is read through the content resolver, uploaded, and inserted into the page
     * as a server URL.
     */
    @Test
    fun aPictureIsUploadedToTheServerAndInserted() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val editor = open()
        editor.click(R.id.tools_picture)
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val uri = Uri.parse("content://pictures/1")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The content URI is backed by a 40 × 30 PNG, so the editor reads real image bytes from
        // it.
        shadowOf(app.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        // Polls for up to 500 settles until the evaluated script is an image insert.
        settleUntil(500) { editor.js.orEmpty().contains("insertImage") }
        assertTrue(editor.js, editor.js.startsWith("javascript:RE.insertImage('${server.baseUrl()}/files/"))
    }

    /**
     * A VIP holds the record button for four seconds. The recording is then uploaded, the overlay
     * hides, and an audio tag with a server URL is inserted.
     */
    @Test
    fun aVipRecordsVoiceThatIsUploadedAndInserted() {
        login()
        vip()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val editor = open()
        editor.click(R.id.tools_audio)
        val button = editor.findViewById<View>(R.id.record_button)
        val at = IntArray(2).also { button.getLocationOnScreen(it) }
        // Aims at the center of the record button: its on-screen position plus half its size.
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        val overlay = editor.findViewById<View>(R.id.stub_record_audio)
        val down = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advances the main looper's clock by four seconds between press and release, so the
        // recording has length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settleUntil(500) { editor.js.orEmpty().contains("insertAudio") }
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(editor.js, editor.js.startsWith("javascript:RE.insertAudio('${server.baseUrl()}/files/"))
    }

    class Events {
        val got = mutableListOf<NewStatusEvent>()
        @Subscribe fun on(event: NewStatusEvent) { got += event }
    }

    /**
     * Without a picked status, confirming only shows a toast. With row 4, confirming saves status
     * 5 with the typed HTML, returns it, posts it on EventBus and earns one Circle part.
     */
    @Test
    fun savingStoresTheDaysStatusEarnsACircleAndPostsNewStatusEvent() {
        login()
        val events = Events().also { EventBus.getDefault().register(it) }
        // try/finally unregisters the subscriber even when an assertion fails, so the default bus
        // doesn't keep it for later tests.
        try {
            val editor = open()
            editor.type("<p>好</p>")
            editor.click(R.id.button_confirm)
            assertEquals("请选择状态", ShadowToast.getTextOfLatestToast())
            editor.pickStatus(4)
            editor.click(R.id.button_confirm)
            assertTrue(editor.isFinishing)
            val status = saved().single()
            assertEquals(listOf("哇偶", 5, "<p>好</p>"), listOf(status.content, status.status, status.htmlContent))
            // The saved entity, the result extra and the posted event must all be equal to each
            // other.
            assertEquals(status, shadowOf(editor).resultIntent.getSerializableExtra(NewStatusActivity.KEY_STATUS))
            assertEquals(status, events.got.single().newStatus)
            assertEquals(1, runBlocking { koin<PartDataRepository>().list() }.single { it.type == PartType.Circle }.count)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    // ---- rules ----

    @Test
    fun vipLimitsTextPicturesAndVoice() {
        login()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val editor = open()
        editor.pickStatus(1)
        // One picture plus 1001 characters is one character over the free limit, and the picture
        // count is already at its free maximum.
        editor.type("<img src=\"a.jpg\">" + "字".repeat(1001))
        editor.closeVipDialog()
        editor.click(R.id.button_confirm)
        assertEquals("日记最多支持1000字，开通VIP可提升至2000字！", ShadowToast.getTextOfLatestToast())
        assertTrue(editor.vipDialogShown())
        assertTrue(saved().isEmpty())
        editor.closeVipDialog()
        editor.click(R.id.tools_picture)
        assertEquals("当前只能添加1张图片附件，开通VIP可提升至5张!", ShadowToast.getTextOfLatestToast())
        // The picture limit blocks before any picker starts.
        assertNull(shadowOf(editor).nextStartedActivityForResult)
        editor.closeVipDialog()
        editor.click(R.id.tools_audio)
        assertEquals("开通VIP可添加语音附件！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, editor.findViewById<View>(R.id.stub_record_audio).visibility)

        vip()
        // As a VIP, one picture is under the limit of five, so the picker opens.
        editor.click(R.id.tools_picture)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(editor).nextStartedActivityForResult.intent.action)
        // Five pictures, two voice clips and 2001 characters put every VIP limit at or over its
        // maximum.
        editor.type("<img src=\"a.jpg\">".repeat(5) + "<audio src=\"a.aac\"></audio>".repeat(2) + "字".repeat(2001))
        editor.click(R.id.tools_picture)
        assertEquals("图片附件最多添加5张", ShadowToast.getTextOfLatestToast())
        editor.click(R.id.tools_audio)
        assertEquals("语音附件最多添加2个", ShadowToast.getTextOfLatestToast())
        editor.click(R.id.button_confirm)
        assertEquals("日记最多支持2000字", ShadowToast.getTextOfLatestToast())
        assertTrue(saved().isEmpty())
        editor.type("字".repeat(2000))
        editor.click(R.id.button_confirm)
        // Exactly 2000 characters pass, so the limit is inclusive. The stored HTML is the typed
        // text unchanged.
        assertEquals(2000, saved().single().htmlContent!!.length)
    }

    @Test
    fun aSavedNoteIsPostedToTheTreeHoleOnceADay() {
        login()
        val status = DailyStatus(0, "问题不大", 4, Date(), "<p>第一行</p><b>第二行")
        runBlocking { koin<StatusRepository>().save(status) }
        val intent = Intent(app, NewStatusActivity::class.java).putExtra(NewStatusActivity.KEY_STATUS, status)
        // The last post time is set a full day back, so today's post is allowed.
        KV.user()!!.putLong(NewStatusActivity.KEY_POST_TIME, System.currentTimeMillis() - 24 * 3600_000L)
        open(intent).click(R.id.button_post)
        settleUntil(500) { ShadowToast.getTextOfLatestToast() == "投稿成功" }
        // The paragraph and the bold run become two lines joined by a newline, with the tags gone.
        assertEquals(1, posts().count { it == "第一行\n第二行" })
        open(intent).click(R.id.button_post)
        assertEquals("今日投稿机会已用，请明日再来吧。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(1, posts().count { it == "第一行\n第二行" })
    }

    @Test
    fun aStatusSavedTwiceOnOneDayIsKeptOnceAndAnEarlierDayStaysItsOwn() {
        login()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        runBlocking { koin<StatusRepository>().save(DailyStatus(0, "惊了", 1, yesterday, "<p>昨天</p>")) }
        for (text in listOf("<p>早上</p>", "<p>晚上</p>")) {
            val editor = open()
            editor.type(text)
            editor.pickStatus(2)
            editor.click(R.id.button_confirm)
        }
        // The earliest entry by time is yesterday's status.
        val earlier = saved().minBy { it.time!! }
        val editor = open(Intent(app, NewStatusActivity::class.java).putExtra(NewStatusActivity.KEY_STATUS, earlier))
        // A saved status opens read-only, and button_edit makes it editable before typing.
        editor.click(R.id.button_edit)
        editor.type("<p>改了昨天</p>")
        editor.click(R.id.button_confirm)
        // Sorted by time, the result is yesterday's entry as edited, then today's single entry
        // holding the evening note.
        assertEquals(listOf("<p>改了昨天</p>", "<p>晚上</p>"), saved().sortedBy { it.time }.map { it.htmlContent })
    }
}
