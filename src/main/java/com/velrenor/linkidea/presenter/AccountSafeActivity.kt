/*
 * Shows the signed-in user's masked phone number and offers logout, account cancellation and phone
 * rebinding. onCreate inflates the layout and wires the listeners and the currentUser observer
 * only when hasUserInfo is true. The observer passes each non-null user's phone through
 * encryptPhone. Logout first asks for confirmation in a dialog, then runs logoutUseCase inside a
 * coroutine flow while a progress dialog is shown. When that flow completes, with or without an
 * error, the activity opens login and finishes.
 */
package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import com.nordania.baseui.logLazy
import com.nordania.baseui.newDialog
import com.nordania.baseui.showProgress
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityAccountSafeBinding
import com.velrenor.linkidea.interactors.user.LogoutUseCase
import com.velrenor.linkidea.presenter.login.CancelAccountActivity
import com.velrenor.linkidea.presenter.login.changeBindPhoneActivity
import com.velrenor.linkidea.presenter.login.startLoginActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AccountSafeActivity : BaseUserActivity() {
    private lateinit var binding: ActivityAccountSafeBinding
    private val logoutUseCase by inject<LogoutUseCase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSafeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without user info the layout is shown with no listeners or observer attached.
        if (!hasUserInfo) return
        initView()
    }

    private fun initView() {
        binding.accountToolbar.setNavigationOnClickListener { onBackPressed() }
        currentUser.observe(this) {
            // Null emissions are skipped, so the previous phone text stays in place.
            it ?: return@observe
            binding.phone.text = encryptPhone(it.phone)
        }
        binding.logoutBtn.setOnClickListener {
            newDialog(
                this,
                title = R.string.dialog_logout_msg,
                posetBtnContent = R.string.logout,
                posetBtnListener = { _, _ -> logout() },
                nevetBtnContent = R.string.dialog_cancel,
            ).show()
        }
        binding.cancelAccount.setOnClickListener {
            startActivity(Intent(this, CancelAccountActivity::class.java))
        }
        binding.changePhone.setOnClickListener { changeBindPhoneActivity(this) }
    }

    private fun logout() {
        launch {
            val user = currentUser.value!!
            val dialog = showProgress(this@AccountSafeActivity)
            // Errors thrown by logoutUseCase are only logged, so the user is still sent to login
            // when the call throws.
            flow { emit(logoutUseCase(user)) }.catch { e ->
                e.logLazy { "logout error" }
            }.onCompletion {
                // onCompletion runs after success, after a caught error or on cancellation, so the
                // progress dialog is dismissed on each of these paths.
                dialog.dismiss()
                startLoginActivity(this@AccountSafeActivity)
                // Removes this screen from the back stack after login opens.
                finish()
            }.collect {}
        }
    }
}
