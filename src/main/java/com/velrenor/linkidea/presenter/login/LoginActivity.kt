/*
 * Hosts one login-related screen whose behavior comes from a presenter chosen by the intent's Type
 * ordinal. The activity passes its lifecycle callbacks on to that presenter.
 */
package com.velrenor.linkidea.presenter.login

import android.os.Bundle
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.presenter.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class LoginActivity : BaseActivity(), CoroutineScope {
    /**
     * Coroutines launched in this scope run on the main thread and are all cancelled in onDestroy.
     */
    override val coroutineContext = Dispatchers.Main + Job()
    private lateinit var loginPresenter: ILoginPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to 0, which selects Type.Login. An ordinal outside the enum's
        // range throws.
        loginPresenter = Type.values()[intent.getIntExtra(KEY_TYPE, 0)].newPresenter(this, intent)
        loginPresenter.initView(binding)
    }

    override fun onResume() {
        super.onResume()
        loginPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        loginPresenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Running coroutines are cancelled before the presenter is destroyed.
        coroutineContext.cancel()
        loginPresenter.destroy()
    }
}
