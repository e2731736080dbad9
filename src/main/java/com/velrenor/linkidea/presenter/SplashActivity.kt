package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velrenor.linkidea.constant.UKeys
import com.velrenor.linkidea.databinding.ActivitySplashBinding
import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import com.velrenor.linkidea.presenter.login.startBindPhoneActivity
import com.velrenor.linkidea.presenter.login.startLoginActivity
import com.velrenor.linkidea.presenter.main.dialog.PrivacyDialog
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.gotoPrivacyProtocol
import com.velrenor.linkidea.util.gotoUserAgreement
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The launcher: the privacy dialog on first launch, then the bind-phone screen for a user of an older version,
 * MainActivity for a saved user or the login screen. An "activity" extra (from a notification) opens that activity too.
 */
class SplashActivity : BaseActivity() {
    private val currentUserUseCase by inject<CurrentUserUseCase>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        if (KV.system()?.getBoolean(UKeys.KEY_SHOW_LAUNCH_PRIVACY, true) != false) {
            PrivacyDialog(this, 0, object : PrivacyDialog.OnClickListener {
                override fun onConfirm() {
                    KV.system()?.putBoolean(UKeys.KEY_SHOW_LAUNCH_PRIVACY, false)
                    next()
                }

                override fun onReject() = finish()
                override fun onPrivacyClick() = gotoPrivacyProtocol(this@SplashActivity)
                override fun onAgreementClick() = gotoUserAgreement(this@SplashActivity)
            }).show()
        } else {
            next()
        }
    }

    private fun next() = lifecycleScope.launch {
        when {
            KV.hasOldUser -> startBindPhoneActivity(this@SplashActivity)
            currentUserUseCase() == null -> startLoginActivity(this@SplashActivity)
            else -> {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                intent.getStringExtra("activity")?.takeIf { it.isNotEmpty() }?.let {
                    // An unknown class name is ignored rather than crashing the launcher.
                    runCatching { startActivity(Intent().setClassName(this@SplashActivity, it)) }
                }
            }
        }
        finish()
    }
}
