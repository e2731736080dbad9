package com.velrenor.linkidea

import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.velrenor.linkidea.constant.UKeys
import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.interactors.user.ChangePhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.ChangePhoneVerifyCodeUseCase
import com.velrenor.linkidea.interactors.user.CheckPhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.CheckPhoneVerifyCodeUseCase
import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import com.velrenor.linkidea.interactors.user.LogoutUseCase
import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.interactors.user.RemoveUserDataUseCase
import com.velrenor.linkidea.presenter.AboutActivity
import com.velrenor.linkidea.presenter.AccountSafeActivity
import com.velrenor.linkidea.presenter.CommonInputActivity
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.SettingActivity
import com.velrenor.linkidea.presenter.SplashActivity
import com.velrenor.linkidea.presenter.WechatActivity
import com.velrenor.linkidea.presenter.login.CancelAccountActivity
import com.velrenor.linkidea.presenter.login.LoginActivity
import com.velrenor.linkidea.presenter.login.checkPhoneNumber
import com.velrenor.linkidea.presenter.login.checkVCode
import com.velrenor.linkidea.presenter.setting.InAndExportActivity
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.OkHttp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** WeChat login, agreement links, the account screens, bind phone, settings and its entries. */
class AccountTest : AppTest() {

    /** Types [phone], gets a code from the server, types it and taps the main button; settles until [done]. */
    private fun LoginActivity.typeCode(phone: String, done: () -> Boolean = { isFinishing }) {
        findViewById<EditText>(R.id.phone_input).setText(phone)
        findViewById<View>(R.id.get_vc_btn).performClick()
        settleUntil { findViewById<TextView>(R.id.get_vc_btn).text.toString() != getString(R.string.get_vc) }
        findViewById<EditText>(R.id.vc_input).setText(server.lastCode(phone))
        findViewById<View>(R.id.login_btn).performClick()
        settleUntil(done = done)
    }

    private fun started() = nextStarted()!!.let { it.component?.className ?: it.dataString }

    @Test
    fun wechatLoginWithoutWechatAsksToInstallIt() {
        start<LoginActivity>().get().findViewById<View>(R.id.wechat_btn).performClick()
        settle()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(nextStarted())
    }

    @Test
    fun agreementLinksOnThePrivacyDialogAndLoginOpenTheirPages() {
        start<SplashActivity>()
        val privacy = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_line5)
        val login = start<LoginActivity>().get().findViewById<TextView>(R.id.up_pp)
        val pages = listOf(privacy, login).flatMap { tv ->
            val text = tv.text as Spanned
            text.getSpans(0, text.length, ClickableSpan::class.java).map { it.onClick(tv); started() }
        }
        val (user, policy) = "https://web.example/user_agreement.html" to "https://web.example/privacy_protocol.html"
        assertEquals(listOf(policy, user, user, policy), pages)
    }

    @Test
    fun logoutFromAccountSafetyAfterConfirmOpensLogin() {
        login("13800000021")
        val account = start<AccountSafeActivity>().get()
        assertEquals("138****0021", account.findViewById<TextView>(R.id.phone).text.toString())
        account.findViewById<View>(R.id.logout_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settleUntil { account.isFinishing }
        assertEquals(LoginActivity::class.java.name, started())
    }

    @Test
    fun changeBoundPhoneInTwoStepsShowsTheNewPhone() {
        login("13800000022")
        start<AccountSafeActivity>().get().findViewById<View>(R.id.change_phone).performClick()
        val step1 = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup().get()
        var forStep2: Intent? = null
        step1.typeCode("13800000022") { nextStarted()?.also { forStep2 = it } != null }
        val step2 = Robolectric.buildActivity(LoginActivity::class.java, forStep2).setup().get()
        step2.typeCode("13700000022")
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        shadowOf(step1).receiveResult(forStep2, shadowOf(step2).resultCode, shadowOf(step2).resultIntent)
        assertTrue(step1.isFinishing)
        assertEquals("137****0022", start<AccountSafeActivity>().get().findViewById<TextView>(R.id.phone).text.toString())
    }

    @Test
    fun cancelAccountOnlyWithTheBoxTickedThenLogin() {
        login("13800000023")
        val cancel = start<CancelAccountActivity>().get()
        assertFalse(cancel.findViewById<View>(R.id.cancel_btn).isEnabled)
        cancel.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        cancel.findViewById<View>(R.id.cancel_btn).performClick()
        settleUntil { cancel.isFinishing }
        assertEquals(LoginActivity::class.java.name, started())
        assertNull(KV.user())
        // the next user finds every toy again, locked
        login("13800000030")
        val toys = runBlocking { koin<ToyDataRepository>().getAll() }
        assertTrue(toys.isNotEmpty() && toys.none { it.lockState.toBoolean() })
    }

    @Test
    fun userNameShownAfterTheServerRefreshSurvivesAColdStart() {
        login("13800000029")
        val main = start<MainActivity>().get()
        main.findViewById<View>(R.id.layout_personal).performClick()
        settle()
        val shown = main.window.decorView.text(R.id.tv_name)
        // a cold start: nothing in memory, the user is read back from what was stored
        (koin<UserDataSource>().globalCurrentUserLiveData() as MutableLiveData<User?>).value = null
        assertEquals(shown, runBlocking { koin<CurrentUserUseCase>()()!!.name })
    }

    @Test
    fun userOfAnOlderVersionBindsAPhoneAtStartAndKeepsTheirSettings() {
        // What an older version left: its user id in the system store, that user's own store.
        KV.system()!!.putString("key_current_user_id", "old-user")
        KV.system()!!.putBoolean(UKeys.KEY_SHOW_LAUNCH_PRIVACY, false)
        KV.getById("old-user").putBoolean("key_show_help_point", true)
        KV::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(KV, false)
        KV.init(app)

        start<SplashActivity>()
        val bind = Robolectric.buildActivity(LoginActivity::class.java, nextStarted()).setup().get()
        assertEquals(app.getString(R.string.login_bind_phone_title), bind.findViewById<TextView>(R.id.title).text.toString())
        bind.typeCode("13800000024")
        assertEquals(MainActivity::class.java.name, started())
        assertFalse(KV.hasOldUser)
        assertTrue(KV.user()!!.getBoolean("key_show_help_point", false))
    }

    @Test
    fun settingsEntriesOpenTheirPages() {
        login()
        val settings = start<SettingActivity>().get()
        assertEquals("V1.4.1", settings.findViewById<TextView>(R.id.tv_version).text.toString())
        val pages = listOf(
            R.id.setting_prompt to "market://details?id=com.velrenor.linkidea",
            R.id.setting_advise to "https://support.qq.com/products/PRODUCT_ID",
            R.id.setting_privacy to "https://web.example/privacy_protocol.html",
            R.id.setting_protocol to "https://web.example/user_agreement.html",
            R.id.setting_about to AboutActivity::class.java.name,
            R.id.setting_account to AccountSafeActivity::class.java.name,
            R.id.setting_data_export to InAndExportActivity::class.java.name,
            R.id.setting_notification to "package:com.velrenor.linkidea",
        )
        for ((id, page) in pages) {
            settings.findViewById<View>(id).performClick()
            assertEquals(page, started())
        }
        settings.findViewById<View>(R.id.setting_donate).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wechat).performClick()
        assertEquals(WechatActivity::class.java.name, started())
    }

    @Test
    fun commonInputKeepsToItsLimit() {
        val input = start<CommonInputActivity>(Intent(app, CommonInputActivity::class.java).putExtra(CommonInputActivity.KEY_MAX_COUNT, 4)).get()
        input.findViewById<EditText>(R.id.edit_input).setText("一二三四五")
        input.findViewById<View>(R.id.button_positive).performClick()
        assertEquals("最多可输入4字符", ShadowToast.getTextOfLatestToast())
        input.findViewById<EditText>(R.id.edit_input).setText("一二三ab") // a Latin letter counts half
        input.findViewById<View>(R.id.button_positive).performClick()
        assertEquals("一二三ab", shadowOf(input).resultIntent.getStringExtra(CommonInputActivity.KEY_RESULT_INPUT))
    }

    @Test
    fun wechatQrIsSavedAndWechatsScannerOpens() {
        val qr = start<WechatActivity>().get()
        qr.findViewById<View>(R.id.support_btn).performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("自动保存二维码图片成功，正在跳转微信", ShadowToast.getTextOfLatestToast())
        assertEquals("com.tencent.mm.ui.LauncherUI", started())
    }

    // ---- the rules under the jobs ----

    @Test
    fun phoneAndCodeChecks() {
        assertEquals(listOf(true, false, false, false),
            listOf("13800000001", "1380000000", "23800000001", "1380000000a").map { checkPhoneNumber(it, "86") })
        assertEquals(listOf(true, false, false), listOf("1234", "123", "12a4").map { checkVCode(it) })
        val login = start<LoginActivity>().get()
        login.findViewById<View>(R.id.login_btn).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选"))
    }

    @Test
    fun changePhoneStepsTakeTypedCodesAndTheServerBindsTheNewPhone() = runBlocking {
        login("13800000026")
        val me = login("13800000025")
        suspend fun step1(phone: String) = koin<CheckPhoneGetVCodeUseCase>()(phone, "86")
            .mapCatching { koin<CheckPhoneVerifyCodeUseCase>()(phone, "86", server.lastCode(phone)).getOrThrow() }
        suspend fun step2(phone: String) = koin<ChangePhoneGetVCodeUseCase>()(phone, "86")
            .mapCatching { koin<ChangePhoneVerifyCodeUseCase>()(phone, "86", server.lastCode(phone)).getOrThrow() }

        assertEquals("手机号与当前账号不一致", step1("13800000026").exceptionOrNull()!!.localizedMessage)
        assertTrue(step1("13800000025").isSuccess)
        assertEquals("该手机号已被其他账号绑定", step2("13800000026").exceptionOrNull()!!.localizedMessage)
        assertTrue(step2("13700000025").isSuccess)
        assertEquals(me, login("13700000025"))
    }

    @Test
    fun logoutAndCancelClearTheUserHereAndOnTheServer() = runBlocking {
        login("13800000027")
        val user = koin<CurrentUserUseCase>()()!!
        assertTrue(koin<RefreshUserInfoUseCase>()().isSuccess)
        koin<LogoutUseCase>()(user).getOrThrow()
        assertNull(KV.user())
        assertNull(koin<CurrentUserUseCase>()())
        OkHttp.setSession(user.sessionid!!)
        assertTrue(koin<RefreshUserInfoUseCase>()().isFailure)

        val id = login("13800000028")
        KV.user()!!.putBoolean("key_show_help_point", true)
        koin<RemoveUserDataUseCase>()(koin<CurrentUserUseCase>()()).getOrThrow()
        assertNull(KV.user())
        assertFalse(KV.getById(id).getBoolean("key_show_help_point", false))
        assertNotEquals(id, login("13800000028"))
    }
}
