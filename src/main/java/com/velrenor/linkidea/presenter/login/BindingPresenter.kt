/*
 * Binds a phone number to the account from the login screen, reusing the login layout with the
 * checkbox and upPp views hidden. A click validates the phone and code fields, then runs a flow:
 * the bind call emits its result, onEach sets up per-user storage, saves the user and runs the
 * migrations, and catch reports any failure. onCompletion hides the progress, and collect opens
 * MainActivity only after every step succeeded.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Intent
import android.view.View
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.interactors.action.MigrateOldActionsUseCase
import com.velrenor.linkidea.interactors.idea.MigrateOldIdeaDataUseCase
import com.velrenor.linkidea.interactors.status.MigrateOldStatusDataUseCase
import com.velrenor.linkidea.interactors.user.BindPhoneUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.util.KV
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BindingPresenter(loginActivity: LoginActivity, intent: Intent) :
    BasePresenter(loginActivity, intent) {

    /**
     * Koin's inject resolves these lazily, on first use inside the click handler.
     */
    private val bindPhoneUseCase: BindPhoneUseCase by loginActivity.inject()
    private val saveUserUseCase: SaveUserUseCase by loginActivity.inject()
    private val migrateOldActionsUseCase: MigrateOldActionsUseCase by loginActivity.inject()
    private val migrateOldStatusDataUseCase: MigrateOldStatusDataUseCase by loginActivity.inject()
    private val migrateOldIdeaDataUseCase: MigrateOldIdeaDataUseCase by loginActivity.inject()

    override fun initView(binding: ActivityLoginBinding) {
        super.initView(binding)
        binding.title.setText(R.string.login_bind_phone_title)
        binding.desc.setText(R.string.login_bind_phone_desc)
        binding.checkbox.visibility = View.GONE
        binding.upPp.visibility = View.GONE
        binding.loginBtn.setOnClickListener {
            val phone = binding.phoneInput.text.toString()
            val countryCodeNumber = binding.countryCode.text.toString()
            val code = binding.vcInput.text.toString()

            // A false check ends the click before any progress is shown or coroutine is launched.
            if (!checkPhoneNumber(phone, countryCodeNumber)) return@setOnClickListener
            if (!checkVCode(code)) return@setOnClickListener

            loginActivity.launch {
                showProgress()
                // getOrThrow turns a failed result into an exception, so onEach and collect are
                // skipped and catch handles it.
                flow { emit(bindPhoneUseCase(phone, countryCodeNumber, code).getOrThrow()) }
                    .onEach {
                        // Runs before the save and migrations, keyed by the new user's id; the
                        // steps run in order, so a throw in any one skips the rest.
                        KV.initCurrentUserKV(it.user.userid)
                        saveUserUseCase(it.user)
                        migrateOldActionsUseCase()
                        migrateOldIdeaDataUseCase()
                        migrateOldStatusDataUseCase()
                        // A null KV.user() throws here and ends in the catch below, with no
                        // navigation.
                        KV.migrateKvData(KV.oldUser(), KV.user()!!)
                    }
                    // Below onEach so a failure of the steps above is shown, not thrown into the
                    // activity. A failed bind was already toasted by the use case with this same
                    // text, and toast drops the repeat.
                    .catch { toast(it.localizedMessage ?: "绑定失败") }
                    .onCompletion {
                        // onCompletion runs after success, failure or cancellation, so the
                        // progress never stays on screen.
                        dismissProgress()
                    }
                    .collect {
                        toast("绑定成功")
                        loginActivity.startActivity(
                            Intent(
                                loginActivity,
                                MainActivity::class.java
                            )
                        )
                        // Finishing removes the login screen, so back does not return to it.
                        loginActivity.finish()
                    }
            }
        }

    }
}
