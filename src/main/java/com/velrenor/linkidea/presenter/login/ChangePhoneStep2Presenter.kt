/*
 * Handles the second step of changing a phone number inside the login screen. It checks the code
 * for the new number, writes the number and country onto the stored current user, and closes the
 * activity with an OK result. initView adapts the shared login layout for this step. onLogin runs
 * the check in the activity's coroutine scope and shows a progress indicator while it runs.
 */
package com.velrenor.linkidea.presenter.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.interactors.user.ChangePhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.ChangePhoneVerifyCodeUseCase
import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * 修改手机号步骤二
 */
class ChangePhoneStep2Presenter(loginActivity: LoginActivity, intent: Intent) : BaseChangePhonePresenter(loginActivity, intent) {

    private val preData: ChangePhoneData? = intent.getParcelableExtra("DataKey")

    /**
     * Overriding this property gives the base presenter the change-phone use case for requesting
     * codes.
     */
    override val getVCodeUseCase: ChangePhoneGetVCodeUseCase by loginActivity.inject()
    private val verifyCode: ChangePhoneVerifyCodeUseCase by loginActivity.inject()
    private val saveUserUseCase: SaveUserUseCase by loginActivity.inject()
    private val currentUserUseCase: CurrentUserUseCase by loginActivity.inject()

    override fun onLogin(phone: String, countryCode: String, code: String) {
        loginActivity.launch {

            showProgress()

            flow {
                // If the check fails, getOrThrow throws before emit, so collect never runs and the
                // activity stays open; onCompletion still hides the progress.
                verifyCode(phone, countryCode, code).getOrThrow()
                emit(Unit)
            }.catch {

            }.onCompletion {
                dismissProgress()
            }.collect {
                val user = currentUserUseCase()!!
                user.phone = phone
                user.country = countryCode
                saveUserUseCase(user)
                toast("修改成功")
                // The true flag under ResultKey, sent with RESULT_OK, lets the launching screen
                // see that the change went through.
                loginActivity.setResult(Activity.RESULT_OK, Intent().putExtra("ResultKey", true))
                loginActivity.finish()
            }
        }
    }


    override fun initView(binding: ActivityLoginBinding) {
        // The base setup runs first so the step-two settings below override what it applied to the
        // shared layout.
        super.initView(binding)

        binding.phoneCannotUse.visibility = View.GONE
        binding.title.setText(R.string.login_change_phone_title2)
        binding.desc.setText(R.string.login_change_phone_desc2)
        binding.preBtn.visibility = View.VISIBLE
        binding.loginBtn.setText(R.string.done)
    }
}
