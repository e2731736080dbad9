/*
 * Runs the launch and login paths under Robolectric against the test server. The cases are the
 * privacy dialog leading to login, a saved user going straight to main plus a screen named in the
 * launch intent, a full phone login with the server's code, and a wrong code. The full login then
 * builds MainActivity from the intent that login started and walks all four tabs. It finds nested
 * fragments by class name and waits until each one shows a known text.
 */
package com.velrenor.linkidea

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.velrenor.linkidea.constant.UKeys
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.SettingActivity
import com.velrenor.linkidea.presenter.SplashActivity
import com.velrenor.linkidea.presenter.login.LoginActivity
import com.velrenor.linkidea.util.KV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The launcher, phone login, and the main screen with its four tabs. */
class StartTest : AppTest() {

    /**
     * Searches depth-first from this view, itself included, and returns the first view of the
     * given type, or null if there is none.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun newUserAcceptsPrivacyAndGetsLogin() {
        val splash = start<SplashActivity>().get()
        // Agreeing in the privacy dialog sends a new user on to login and finishes the splash
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        settle()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun savedUserGetsMainAndTheNotificationsActivity() {
        login()
        // Clearing the privacy flag lets the splash go straight on for a saved user.
        KV.system()!!.putBoolean(UKeys.KEY_SHOW_LAUNCH_PRIVACY, false)
        start<SplashActivity>(android.content.Intent(app, SplashActivity::class.java).putExtra("activity", SettingActivity::class.java.name))
        // The two starts are compared as a set, so their order doesn't matter.
        assertEquals(setOf(MainActivity::class.java.name, SettingActivity::class.java.name),
            setOf(nextStarted()!!.component!!.className, nextStarted()!!.component!!.className))
    }

    @Test
    fun loginWithTheServersCodeReachesMainWithFourTabsAndTheirData() {
        val login = start<LoginActivity>().get()
        val phone = "13900000001"
        login.findViewById<EditText>(R.id.phone_input).setText(phone)
        login.findViewById<View>(R.id.get_vc_btn).performClick()
        // Waits until the server holds a code and a toast has shown. By then the button shows its
        // countdown.
        settleUntil { server.lastCode(phone) != null && ShadowToast.getTextOfLatestToast() != null }
        settle()
        assertEquals("60秒后重新获取", login.findViewById<TextView>(R.id.get_vc_btn).text.toString())
        login.findViewById<EditText>(R.id.vc_input).setText(server.lastCode(phone))
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.findViewById<View>(R.id.login_btn).performClick()
        settleUntil { login.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // The intent that login started is kept. MainActivity is built from it only after the data
        // below is in place, so the tabs load with it.
        val mainIntent = nextStarted()!!
        // Data for the other tabs: a habit and a followed idea (the first ideas came with the login).
        runBlocking {
            koin<HobbyRepository>().add(Hobby(name = "晨跑")).getOrThrow()
            koin<IdeaDataRepository>().run { follow(getAll().first { it.name == "了解念想APP" }.id) }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // Tabs hold fragments inside fragments, so each child manager is walked recursively.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun fragment(name: String) = all(main.supportFragmentManager).firstOrNull { it.javaClass.simpleName == name }?.view
        fun assertShows(name: String, text: String) {
            // Waits until the named fragment's texts contain the text, then asserts with a message
            // naming both, so a miss reports which tab failed.
            settleUntil(frames = true) { fragment(name)?.let(::texts).orEmpty().contains(text) }
            assertTrue("$name shows $text", fragment(name)?.let(::texts).orEmpty().contains(text))
        }

        assertShows("ThisWeekFragment", "念想的三个分类：狂想、梦想、理想")
        // Tab 1 of the TabLayout inside DoingFragment brings up the analysis page checked next.
        fragment("DoingFragment")!!.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        assertShows("Analysis2Fragment", "本周新增的念想 2")
        main.findViewById<View>(R.id.layout_analysis).performClick()
        fragment("HobbyFragment")!!.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        assertShows("HobbyListFragment", "晨跑")
        main.findViewById<View>(R.id.layout_follow).performClick()
        assertShows("FollowFragment", "了解念想APP")
        main.findViewById<View>(R.id.layout_personal).performClick()
        assertShows("PersonalFragment", runBlocking { koin<CurrentUserUseCase>()()!!.name!! })
        // Only the selected tab keeps its label visible.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.tv_doing, R.id.tv_analysis, R.id.tv_follow, R.id.tv_personal).map { main.findViewById<View>(it).visibility })
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val login = start<LoginActivity>().get()
        login.findViewById<EditText>(R.id.phone_input).setText("13900000002")
        login.findViewById<View>(R.id.get_vc_btn).performClick()
        settleUntil { server.lastCode("13900000002") != null }
        // Picks a code that is sure to differ from the real one: 1111 if the server sent 0000,
        // otherwise 0000.
        login.findViewById<EditText>(R.id.vc_input).setText(if (server.lastCode("13900000002") == "0000") "1111" else "0000")
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.findViewById<View>(R.id.login_btn).performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A failed login starts no screen and leaves KV.user() null.
        assertNull(nextStarted())
        assertNull(KV.user())
    }
}
