/*
 * Drives TreeHoleActivity's three tabs through clicks, scrolls and dialogs, and compares what the
 * lists show with the repository and with the server's data. open() starts the activity, switches
 * the ViewPager2 to a tab and returns that tab's list. rows() turns the FastAdapter items into
 * labels, so a whole list is checked with one comparison. The server keeps posts from earlier
 * tests, so checks filter rows by a text prefix unique to each test. Each action is followed by
 * settle() so that adapter updates and toasts have landed before an assertion.
 */
package com.velrenor.linkidea

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mikepenz.fastadapter.FastAdapter
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.treehole.DiaryTreeHoleDialogFragment
import com.velrenor.linkidea.presenter.treehole.LoadMoreItem
import com.velrenor.linkidea.presenter.treehole.ServerMessageItem
import com.velrenor.linkidea.presenter.treehole.SystemMessageItem
import com.velrenor.linkidea.presenter.treehole.TimeItem
import com.velrenor.linkidea.presenter.treehole.TreeHoleActivity
import com.velrenor.linkidea.presenter.treehole.TreeHoleItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Tree hole: TreeHoleActivity's three tabs against the server stand-in. The server lives for the whole run, so posts are told apart by their text. */
class TreeHoleTest : AppTest() {

    /**
     * Set by every open() call, and activity reads through it, so after recreate() activity gives
     * the new instance.
     */
    private lateinit var controller: ActivityController<TreeHoleActivity>
    private val activity get() = controller.get()
    private val repo get() = koin<TreeHoleRepository>()

    /** Opens the tree hole (from the personal tab when [fromMain]) and shows [tab]: 0 mine, 1 community, 2 hot. */
    private fun open(tab: Int, fromMain: Boolean = false): RecyclerView {
        // When fromMain is set, the intent started by the personal tab's icon is reused so the
        // activity gets the same extras; otherwise the activity starts with no intent.
        val intent = if (!fromMain) null else start<MainActivity>().get().run {
            findViewById<View>(R.id.layout_personal).performClick()
            findViewById<View>(R.id.iv_toast).performClick()
            nextStarted()!!
        }
        controller = start<TreeHoleActivity>(intent)
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = tab
        settle()
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which here is
        // the position; a tab's root view is either the list itself or holds it under
        // R.id.recycler.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
        return fragment as? RecyclerView ?: fragment.findViewById(R.id.recycler)
    }

    /** What each row of the list holds: a note's or post's text, or "system", "time", "more". */
    private fun RecyclerView.rows() = (adapter as FastAdapter<*>).let { a ->
        (0 until a.itemCount).map {
            // Items of any other kind map to "?", so an unexpected row makes a list comparison
            // fail instead of being skipped.
            when (val item = a.getItem(it)) {
                is TreeHoleItem -> item.treeHole.content
                is ServerMessageItem -> item.treeHole.content
                is SystemMessageItem -> "system"
                is TimeItem -> "time"
                is LoadMoreItem -> "more"
                else -> "?"
            }
        }
    }

    private fun RecyclerView.row(position: Int): View {
        // Scrolling first brings the row into the laid-out range; a row off screen has no holder,
        // and the `!!` would throw.
        scrollToPosition(position)
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun send(text: String) {
        activity.findViewById<TextView>(R.id.message_edit).text = text
        activity.findViewById<View>(R.id.send_btn).performClick()
        settle()
    }

    /** Long-presses a note and picks [choice] (0 delete, 1 submit) from the list that shows. */
    private fun RecyclerView.longPress(position: Int, choice: Int): List<String> {
        row(position).findViewById<View>(R.id.text).performLongClick()
        // Waits two settle passes for the options dialog, then finds its list by a depth-first
        // search of the dialog's decor view.
        settle(2)
        val list = findRecycler(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The labels of all options are collected before the click, so the caller can check both
        // their wording and their order.
        val options = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
        list.findViewHolderForAdapterPosition(choice)!!.itemView.performClick()
        settle()
        return options
    }

    /**
     * Returns the first RecyclerView found in depth-first order, or null if the tree has none.
     */
    private fun findRecycler(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRecycler(g.getChildAt(it)) } }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Only the first 50 remote posts are searched, and first throws if the post is not among them.
     */
    private fun serverPost(postid: String) = runBlocking { repo.listRemoteTreeHole(1, 50).getOrThrow() }.data.first { it.postid == postid }

    // ---- the jobs, one test each ----

    @Test
    fun myNotesLoadSendAndDelete() {
        login()
        val list = open(0, fromMain = true)
        // On a first run the list holds only the system row.
        assertEquals("a first run shows the system note", listOf("system"), list.rows())

        send("hello tree hole")
        // A sent note brings a time row above it, shown as two digits, a colon and two digits.
        assertEquals(listOf("system", "time", "hello tree hole"), list.rows())
        assertTrue(list.row(1).let { it as TextView }.text.matches(Regex("\\d\\d:\\d\\d")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hint_text).visibility)

        // Option 0 deletes the note; afterwards the stored notes hold only the built-in one.
        assertEquals(listOf("删除", "投稿"), list.longPress(2, 0))
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse("hello tree hole" in list.rows())
        assertEquals(listOf("我们新增了树洞功能！"), runBlocking { repo.getLatestData(0, 10).getOrThrow() }.data.map { it.content })
    }

    @Test
    fun communityAndHotFeedsComeFromTheServer() {
        login()
        // Twelve posts is more than one page, so only the newest ten, 3 to 12, load, with the
        // load-more row above them.
        runBlocking { (1..12).forEach { repo.post(TreeHole(content = "hole feed $it")).getOrThrow() } }
        val community = open(1)
        // newest at the bottom, a load-more row on top for the older pages
        assertEquals("more", community.rows().first())
        assertEquals((3..12).map { "hole feed $it" }, community.rows().filter { it.startsWith("hole feed") })
        // The last row holds the newest post.
        assertEquals("hole feed 12", community.row(community.rows().size - 1).text(R.id.text))

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        settle()
        val hot = activity.supportFragmentManager.findFragmentByTag("f2")!!.requireView() as RecyclerView
        val posts = hot.rows().indices.filter { (hot.adapter as FastAdapter<*>).getItem(it) is ServerMessageItem }
        // Among the first four posts on the hot tab, the first three show the hot marker and the
        // fourth does not.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), posts.take(4).map { hot.row(it).findViewById<View>(R.id.hot).visibility })
    }

    @Test
    fun longPostOpensTheDiaryDialog() {
        login()
        // Twenty copies of a 10-character text make 200 characters, more than the 120 that the row
        // shows.
        val long = "long post ".repeat(20)
        runBlocking { repo.post(TreeHole(content = long)).getOrThrow() }
        val community = open(1)
        val row = community.row(community.rows().size - 1)
        assertEquals(120, row.text(R.id.text).length)
        row.findViewById<View>(R.id.expand_btn).performClick()
        settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DiaryTreeHoleDialogFragment") as DiaryTreeHoleDialogFragment
        assertEquals(long, dialog.requireDialog().findViewById<TextView>(R.id.content).text.toString())
        // a rotation: the recreated screen comes back without the sheet
        controller.recreate()
        settle()
        // The recreated activity must not restore the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DiaryTreeHoleDialogFragment"))
    }

    // ---- the rules under them ----

    /** oo and xx go to the server, which keeps one vote per user; the count shown is the server's. */
    @Test
    fun votesGoToTheServerOnePerUser() {
        login("13800000002")
        // Another user posts and votes oo first, so the logged-in user sees a count of 1 that
        // comes from the server.
        val postid = runBlocking { repo.post(TreeHole(content = "vote on me")).getOrThrow().postid }
        runBlocking { repo.oo(serverPost(postid)).getOrThrow() }
        login()
        val community = open(1)
        val last = community.rows().size - 1
        assertEquals("oo [1]", community.row(last).text(R.id.oo))

        community.row(last).findViewById<View>(R.id.oo).performClick()
        settle()
        assertEquals("oo [2]", community.row(last).text(R.id.oo))
        // xx on a post this user has already voted oo leaves xx at 0 and oo at 2, and the server
        // record confirms both.
        community.row(last).findViewById<View>(R.id.xx).performClick()
        settle()
        assertEquals("xx [0]", community.row(last).text(R.id.xx))
        serverPost(postid).let { assertTrue(it.isOo && !it.isXx && it.oo == 2 && it.xx == 0) }

        // A second oo from the same user takes the vote back, so the count returns to 1.
        community.row(last).findViewById<View>(R.id.oo).performClick()
        settle()
        assertEquals("the same vote again takes it back", "oo [1]", community.row(last).text(R.id.oo))
        assertFalse(serverPost(postid).isOo)
    }

    /** Older pages go in above, oldest first, until none are left; my notes and the community feed alike. */
    @Test
    fun olderPagesLoadAboveInOrder() {
        login()
        val hour = 3_600_000L
        runBlocking { (1..25).forEach { repo.post(TreeHole(content = "hole page $it")).getOrThrow() } }
        // Note k is (15 − k) hours old, so note 1 is the oldest at 14 hours and note 14 the newest
        // at one hour.
        runBlocking { (1..14).forEach { repo.add(TreeHole(content = "hole note $it", createTime = Date(System.currentTimeMillis() - (15 - it) * hour))) } }
        val mine = open(0)
        // The first page shows the ten newest notes, 5 to 14.
        assertEquals((5..14).map { "hole note $it" }, mine.rows().filter { it.startsWith("hole note") })
        mine.scrollToPosition(0) // the load-more row comes into view and loads
        settle()
        // Loading the older page puts notes 1 to 4 above the others, in time order.
        assertEquals((1..14).map { "hole note $it" }, mine.rows().filter { it.startsWith("hole note") })
        mine.scrollToPosition(0) // shown again, or tapped, it finds nothing older
        settle()
        // The click is optional: if row 0 has no holder, nothing is clicked.
        mine.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        settle()
        assertFalse("more" in mine.rows())

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        settle()
        val community = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView() as RecyclerView
        community.scrollToPosition(0)
        settle()
        assertEquals("more", community.rows().first())
        // After one load-more, the twenty newest posts, 6 to 25, show, and another load-more row
        // is still on top.
        assertEquals((6..25).map { "hole page $it" }, community.rows().filter { it.startsWith("hole page") })
    }

    /** A note is submitted once: the first submit asks, a submitted note says so, and one submit a day. */
    @Test
    fun aNoteIsSubmittedOnce() {
        login()
        val list = open(0)
        send("first")
        send("second")

        // Row 2 is "first", because row 0 is the system note and row 1 the time row; option 1
        // submits it, and a confirmation alert comes first.
        list.longPress(2, 1)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast())
        // The stored note carries the server's postid once it has been submitted.
        val postid = runBlocking { repo.getLatestData(0, 10).getOrThrow() }.data.first { it.content == "first" }.postid!!
        assertEquals("first", serverPost(postid).content)

        // The dialogs shown so far are counted, so the next check can tell that only one new
        // dialog, the option list, appears.
        val shown = ShadowDialog.getShownDialogs().size
        list.longPress(2, 1)
        assertEquals("已投稿", ShadowToast.getTextOfLatestToast())
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size) // only the long-press list

        // Row 3 is "second"; a second submit on the same day gets an alert with the no-time-today
        // message instead.
        list.longPress(3, 1)
        assertEquals(activity.getString(R.string.dialog_post_no_time_today), latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
