/*
 * Drives the app's outside entry points under Robolectric with a user logged in through AppTest:
 * the follow-idea widget, push token registration, a push notification's click and the WeChat auth
 * callback. The widget tests save and follow ideas through the real use cases. They then read the
 * RemoteViews that the shadow AppWidgetManager holds for a created widget id. Each step is
 * followed by settle() so that posted work has run before an assertion. Started activities are
 * read one at a time with nextStarted(), so each check takes the intent that the action just
 * before it produced.
 */
package com.velrenor.linkidea

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Parcel
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velrenor.linkidea.constant.UKeys
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.SplashActivity
import com.velrenor.linkidea.presenter.VipActivity
import com.velrenor.linkidea.presenter.broadcast.FollowEvent
import com.velrenor.linkidea.push.PushNotifyActivity
import com.velrenor.linkidea.third.WechatUtils
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.PushHelper
import com.velrenor.linkidea.widget.FollowIdeaDataMapper
import com.velrenor.linkidea.widget.FollowIdeaOutputData
import com.velrenor.linkidea.widget.FollowIdeaWidgetProvider
import com.velrenor.linkidea.widget.WidgetService
import com.velrenor.linkidea.wxapi.WXEntryActivity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** System entry points: the followed-idea widget, push registration and notification click, the WeChat callback. */
class SystemTest : AppTest() {

    /**
     * This is a getter, so each use wraps the AppWidgetManager of the current app rather than one
     * captured when the test object was built.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Saves an idea created on [created] with one action a progress, and follows it. */
    private fun followIdea(name: String, vararg progress: Int, created: Calendar = Calendar.getInstance()) = runBlocking {
        val idea = Idea(name = name, time = created.time)
        progress.forEachIndexed { i, p -> idea.actionList.add(IdeaAction(name = "step$i", progress = p)) }
        koin<SaveIdeaUseCase>()(idea)
        assertTrue(FollowIdeaUseCase(koin()).follow(idea.id))
    }

    /**
     * Returns the CharSequence rather than a String, so callers can still read its spans.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text

    @Test
    fun widgetShowsTheFollowedIdea() {
        login()
        // Android enables the widget (the provider starts WidgetService), creates the service, then updates.
        val id = widgets.createWidget(FollowIdeaWidgetProvider::class.java, R.layout.widget_follow_idea)
        // The service is built from the intent the provider started while the widget was being
        // created, so it receives what the enable step sent.
        val service = Robolectric.buildService(WidgetService::class.java, shadowOf(app).nextStartedService).create()
        try {
            followIdea("Learn piano", 100, 50)
            // Nothing in followIdea posts this event, so the test posts it itself before reading
            // the widget.
            EventBus.getDefault().post(FollowEvent(0)) // as the idea screens post after a follow
            settle()
            // getViewFor applies the RemoteViews last set for this id, so it shows the update that
            // the event triggered.
            val view = widgets.getViewFor(id)
            assertEquals("Learn piano", text(view, R.id.idea_title).toString())
            // Each click is checked against the next started intent straight away, so the two
            // assertions read the intents in click order.
            view.findViewById<View>(R.id.create_idea_btn).performClick()
            assertEquals(NewIdeaActivity::class.java.name, nextStarted()?.component?.className)
            view.performClick()
            assertEquals(SplashActivity::class.java.name, nextStarted()?.component?.className)
        } finally {
            // Destroying the service in finally keeps it from running into the next test even when
            // an assertion fails.
            service.destroy()
        }
    }

    @Test
    fun followedIdeasMapToTheWidgetsData() {
        login()
        // Four actions at 100, 0, 50 and 0; Calendar months start at zero, so MARCH (value 2) must
        // appear as month 3 in the creation text checked below.
        followIdea("Piano", 100, 0, 50, 0, created = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) })
        followIdea("Empty")
        followIdea("Done", 100)
        // The mapper takes the app context and Unit and gives every followed idea in the order
        // they were followed, as the name list checks.
        val data = runBlocking { FollowIdeaDataMapper()(app, Unit) }
        assertEquals(listOf("Piano", "Empty", "Done"), data.map { it.name })
        assertEquals(listOf(100, 0, 50, 0), data[0].actions!!.map { it.progress })

        // The result travels to the provider in a broadcast, so through a Parcel on a device.
        val parcel = Parcel.obtain()
        // After writing, the Parcel's position is at the end, so it is reset to 0 before the
        // Intent is read back; the data must survive this round trip to reach the provider.
        Intent().also { FollowIdeaOutputData()(it, data) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val provider = FollowIdeaWidgetProvider()
        val received = provider.parseOutputData(app, Intent.CREATOR.createFromParcel(parcel))!!
        parcel.recycle()

        val id = widgets.createWidget(FollowIdeaWidgetProvider::class.java, R.layout.widget_follow_idea)
        // The provider is invoked directly with the widget id and the parsed list, with no
        // broadcast in between.
        provider(app, intArrayOf(id), received)
        val view = widgets.getViewFor(id)
        assertEquals("Piano", text(view, R.id.idea_title).toString()) // only the first idea is shown
        // The expected 25% matches one action at 100 out of four (100, 0, 50, 0), not the mean
        // progress of 37.5.
        assertEquals("进行中，25%", text(view, R.id.idea_progress).toString())
        assertEquals("2024/3/5创建", text(view, R.id.idea_create_time).toString())
        val actions = text(view, R.id.idea_actions) as Spanned // three at most; done struck through, begun underlined
        // With four actions only three lines are listed and a line of dots follows, so step3 never
        // appears.
        assertEquals("step0\nstep1\nstep2\n...", actions.toString())
        // Exactly one strikethrough span and one underline span are expected: step0 at 100 gets
        // the first, step2 at 50 the second, and step1 at 0 neither.
        assertEquals("step0", actions.getSpans(0, actions.length, StrikethroughSpan::class.java).single()
            .let { actions.subSequence(actions.getSpanStart(it), actions.getSpanEnd(it)).toString() })
        assertEquals("step2", actions.getSpans(0, actions.length, UnderlineSpan::class.java).single()
            .let { actions.subSequence(actions.getSpanStart(it), actions.getSpanEnd(it)).toString() })

        // An idea passed alone becomes the first, and so the shown one; the idea with no actions
        // and the one whose only action is at 100 each get their own status text.
        provider(app, intArrayOf(id), arrayListOf(received[1]))
        assertEquals("未开始", text(widgets.getViewFor(id), R.id.idea_progress).toString())
        provider(app, intArrayOf(id), arrayListOf(received[2]))
        assertEquals("已完成", text(widgets.getViewFor(id), R.id.idea_progress).toString())
    }

    @Test
    fun registrationSendsTheTokenOfTheStoredUser() {
        // login returns the user id that is then used to look up the token on the server.
        val userId = login("13900000912")
        assertNull(server.pushToken(userId))
        // Runs after login, so the stored user exists when registration happens, and the null
        // check above shows that no token was sent earlier.
        PushHelper.init(app) // as AppApplication does at start, now with a stored user
        settle()
        assertNotNull(server.pushToken(userId))
    }

    @Test
    fun notificationClickOpensItsActivity() {
        login()
        // The flag is written to the system store before any activity starts, so the whole launch
        // path below reads false.
        KV.system()?.putBoolean(UKeys.KEY_SHOW_LAUNCH_PRIVACY, false)
        // The body extra is JSON that names the target activity by its class name.
        start<PushNotifyActivity>(Intent().putExtra("body", """{"activity":"${VipActivity::class.java.name}"}"""))
        // Here the notification activity starts a launcher intent instead of opening the target
        // itself, and the test hands that intent to SplashActivity.
        val launcher = nextStarted()!!
        start<SplashActivity>(launcher)
        // generateSequence stops at the first null, so this drains every intent started since, in
        // order; the target only has to be among them, and the list doubles as the failure
        // message.
        val opened = generateSequence { nextStarted() }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), VipActivity::class.java.name in opened)
    }

    @Test
    fun wechatResponseReachesTheAuthListener() {
        // Collects both kinds of callback in arrival order: String codes from onAuth and Int error
        // codes from onError.
        val codes = mutableListOf<Any>()
        val listener = object : WechatUtils.WechatAuthResp() {
            override fun onAuth(code: String) { codes += code }
            override fun onError(code: Int) { codes += code }
        }
        WechatUtils.auth(app, listener) // WeChat is not installed here: an error first, the listener stays registered
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A Resp with only its code set is delivered straight to the entry activity.
        entry.onResp(SendAuth.Resp().apply { code = "wx-code" })
        settle()
        WechatUtils.unregister(app, listener)
        // The check uses last() because the earlier error code from auth is also in the list; the
        // listener is unregistered first so it does not outlive the test.
        assertEquals("wx-code", codes.last())
    }
}
