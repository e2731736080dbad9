/*
 * Runs the login screen, where phone login and WeChat login both go through loginInCoroutine. That
 * method runs the chosen use case in the activity's coroutine scope and sets up the per-user KV
 * store. It then saves the user, may start a one-time server sync, hands SaveIdeaUseCase to
 * initIdeas when the account has no ideas, and opens MainActivity. wechatState is updated across
 * onPause and onResume so the WeChat progress dialog closes if the user comes back without an auth
 * callback.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.nordania.baseui.logeLazy
import com.nordania.baseui.protectedGet
import com.nordania.baseui.showProgress
import com.nordania.baseui.toResInt
import com.nordania.baseui.toResString
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.domain.LoginResult
import com.velrenor.linkidea.interactors.idea.GetIdeaCountUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.interactors.setting.SyncDataUseCase
import com.velrenor.linkidea.interactors.user.LoginByWechat
import com.velrenor.linkidea.interactors.user.LoginUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.third.WechatUtils
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.gotoPrivacyProtocol
import com.velrenor.linkidea.util.gotoUserAgreement
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class LoginPresenter(loginActivity: LoginActivity, intent: Intent) : BasePresenter(loginActivity, intent) {

    /**
     * Each use case is fetched from Koin through the activity on first use, not when the presenter
     * is built.
     */
    private val loginUseCase: LoginUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loginActivity.get() }
    private val loginByWechatUseCase: LoginByWechat by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loginActivity.get() }
    private val saveUser: SaveUserUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loginActivity.get() }
    private val syncDataUseCase: SyncDataUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { loginActivity.get() }

    /**
     * Moves from start (button tapped) to waiting (paused while at start) and back to none
     * (resumed while waiting); an auth callback sets it to back instead.
     */
    private var wechatState = WechatState.none
    private val wechatAuthResp = object : WechatUtils.WechatAuthResp() {
        override fun onAuth(code: String) {
            // Setting back before anything else stops onResume from closing the dialog that the
            // login below depends on.
            wechatState = WechatState.back
            WechatUtils.unregister(loginActivity, this)
            loginInCoroutine(
                { if (!hasProgressDialog()) showProgress(loginActivity.showProgress(R.string.dialog_wechat_login)) },
                { dismissProgress() },
                {
                    loginByWechatUseCase(code)
                }
            )
        }

        override fun onError(code: Int) {
            // The state is left as it is here, so only the dialog is closed and the error code is
            // logged.
            WechatUtils.unregister(loginActivity, this)
            dismissProgress()
            logeLazy { "wechat auth error, code:$code" }
        }
    }

    override fun initView(binding: ActivityLoginBinding) {
        super.initView(binding)
        // The four integer resources give character offsets into login_up_pp; they must stay
        // within the string's length or setSpan throws.
        binding.upPp.text = SpannableStringBuilder(toResString(R.string.login_up_pp, loginActivity)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { loginActivity.gotoUserAgreement() }
                override fun updateDrawState(ds: TextPaint) { ds.color = 0xff0087df.toInt() }
            }, toResInt(R.integer.login_up_start, loginActivity), toResInt(R.integer.login_up_end, loginActivity), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { loginActivity.gotoPrivacyProtocol() }
                override fun updateDrawState(ds: TextPaint) { ds.color = 0xff0087df.toInt() }
            }, toResInt(R.integer.login_pp_start, loginActivity), toResInt(R.integer.login_pp_end, loginActivity), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without LinkMovementMethod the TextView never passes touches to the ClickableSpans.
        binding.upPp.movementMethod = LinkMovementMethod.getInstance()

        binding.loginBtn.setOnClickListener {
            // The agreement checkbox is checked first, then the phone number, then the code; the
            // first failed check stops the login.
            if (!binding.checkbox.isChecked) {
                toast("请勾选 ${toResString(R.string.login_up_pp, loginActivity)}")
                return@setOnClickListener
            }
            val phone = binding.phoneInput.text.toString()
            val areaCode = binding.countryCode.text.toString()
            val vc = binding.vcInput.text.toString()

            if (!checkPhoneNumber(phone, areaCode)) return@setOnClickListener
            if (!checkVCode(vc)) return@setOnClickListener

            loginInCoroutine(
                { showProgress() },
                { dismissProgress() },
                {
                    loginUseCase(phone, areaCode, vc)
                }
            )
        }

        binding.wechatBtn.visibility = View.VISIBLE
        binding.wechatBtn.setOnClickListener { loginByWechat() }
    }

    /**
     * onstart runs before the use case, and onComplete runs once the flow ends, whether it
     * succeeded or failed.
     */
    private fun loginInCoroutine(onstart: ()->Unit, onComplete: ()->Unit, useCase: suspend () -> Result<LoginResult>) {
        loginActivity.launch {
            onstart.invoke()
            // getOrThrow turns a failed Result into an exception (the use case has already toasted
            // it), so on failure nothing is emitted, there is no navigation, and only the
            // progress dialog closes.
            flow { emit(useCase.invoke().getOrThrow()) }
                .onEach {
                    // Runs before map, so the per-user store for this userid exists before the
                    // sync flag is read from it.
                    KV.initCurrentUserKV(it.user.userid)
                    saveUser.invoke(it.user)
                }
                .map {
                    try {
                        it.backUrl?.let { url ->
                            if (KV.user()?.getBoolean("key_sync_server_data", false) == false && url.isNotBlank()) {
                                if (url.lowercase(Locale.getDefault()) != "null") {
                                    syncDataUseCase(url)
                                }
                            }
                        }
                    } catch (ignore: Exception) {}
                    it.user
                }
                // Below onEach so a failure saving the logged-in user is shown, not thrown into the
                // activity; toast drops the repeat of the use case's own toast.
                .catch { toast(it.localizedMessage ?: "登录失败") }
                .onCompletion {
                    onComplete.invoke()
                }
                .collect {
                    // With counts of (0, null, 0), nulls count as 0, the sum is 0, and default
                    // ideas are seeded; a null result from protectedGet seeds them as well.
                    val counts = protectedGet { loginActivity.get<GetIdeaCountUseCase>() }?.invoke()
                    // Seed default ideas when the account has none (or the count is unavailable)
                    if (counts == null || (counts.first ?: 0L) + (counts.second ?: 0L) + (counts.third ?: 0L) == 0L) {
                        protectedGet { loginActivity.get<SaveIdeaUseCase>() }?.let { saveIdeas ->
                            initIdeas(saveIdeas)
                        }
                    }

                    toast("登录成功")
                    loginActivity.startActivity(Intent(loginActivity, MainActivity::class.java))
                    // Finishing the activity keeps the back button from returning to the login
                    // screen.
                    loginActivity.finish()
                }
        }
    }

    private fun loginByWechat() {
        // Set before auth leaves the app so the following onPause can turn it into waiting.
        wechatState = WechatState.start
        showProgress(loginActivity.showProgress(R.string.dialog_wechat_login))
        WechatUtils.auth(loginActivity, wechatAuthResp)
    }

    override fun onResume() {
        super.onResume()
        // Only reached when the user came back from WeChat with no callback; a callback sets back,
        // which this branch ignores.
        if (wechatState == WechatState.waiting) {
            dismissProgress()
            wechatState = WechatState.none
        }
    }

    override fun onPause() {
        super.onPause()
        if (wechatState == WechatState.start) {
            wechatState = WechatState.waiting
        }
    }

    override fun destroy() {
        super.destroy()
        // Unregisters again for the case where neither onAuth nor onError ran.
        WechatUtils.unregister(loginActivity, wechatAuthResp)
    }

}
