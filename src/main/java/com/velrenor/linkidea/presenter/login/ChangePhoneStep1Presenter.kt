/*
 * Drives the first step of changing a bound phone. It sets up the login screen for this step,
 * checks the entered code and, on success, opens a second LoginActivity for step two. The step-two
 * launcher is registered while the presenter is being built. When step two reports success, this
 * activity closes as well.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.interactors.user.CheckPhoneGetVCodeUseCase
import com.velrenor.linkidea.interactors.user.CheckPhoneVerifyCodeUseCase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class ChangePhoneStep1Presenter(loginActivity: LoginActivity, intent: Intent) :
    BaseChangePhonePresenter(loginActivity, intent) {
    override val getVCodeUseCase: CheckPhoneGetVCodeUseCase by loginActivity.inject()
    private val verifyCode by loginActivity.inject<CheckPhoneVerifyCodeUseCase>()

    /**
     * Starts LoginActivity in step-two mode with the entered data under "DataKey". A true result
     * finishes this activity. A false result, a cancel or a missing intent leaves it open.
     */
    private val step2Launcher: ActivityResultLauncher<ChangePhoneData> =
        loginActivity.registerForActivityResult(
            object : ActivityResultContract<ChangePhoneData, Boolean>() {
                override fun createIntent(context: Context, input: ChangePhoneData): Intent {
                    return Intent(context, LoginActivity::class.java).apply {
                        putExtra(KEY_TYPE, Type.ChangeBindPhoneStep2.ordinal)
                        putExtra("DataKey", input)
                    }
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    return intent?.getBooleanExtra("ResultKey", false) == true
                }
            }) {
            if (it) loginActivity.finish()
        }

    override fun onLogin(phone: String, countryCode: String, code: String) {
        loginActivity.launch {
            showProgress()
            flow {
                // getOrThrow turns a failed check into an exception. The empty catch absorbs it,
                // so nothing is emitted and step two is not launched. onCompletion still dismisses
                // the progress in both cases.
                verifyCode(phone, countryCode, code).getOrThrow()
                emit(Unit)
            }.catch {

            }.onCompletion {
                dismissProgress()
            }.collect {
                step2Launcher.launch(ChangePhoneData(phone, countryCode, code))
            }
        }
    }

    /**
     * Reuses the base setup, then retitles the screen for step one and hides the back button.
     */
    override fun initView(binding: ActivityLoginBinding) {
        super.initView(binding)
        binding.run {
            phoneCannotUse.visibility = View.VISIBLE
            title.setText(R.string.login_change_phone_title1)
            desc.setText(R.string.login_change_phone_desc1)
            loginBtn.setText(R.string.next_step)
            preBtn.visibility = View.GONE
        }
    }
}
