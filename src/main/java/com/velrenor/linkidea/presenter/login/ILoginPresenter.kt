/*
 * Contract for login presenters: view setup plus resume, pause and destroy callbacks.
 */
package com.velrenor.linkidea.presenter.login

import com.velrenor.linkidea.databinding.ActivityLoginBinding

interface ILoginPresenter {
    fun initView(binding: ActivityLoginBinding)

    fun onResume()

    fun onPause()

    fun destroy()
}
