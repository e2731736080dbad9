/*
 * Holds login screen logic shared by subclasses: one tracked progress dialog, plus the
 * verification-code request and its button countdown. Tapping the get-code button checks the
 * phone, launches a coroutine on the activity and calls the injected use case. On success a timer
 * rewrites vcBtnData, and the button text observes it. The gettingVCode flag blocks repeat
 * requests until the countdown ends or restoreVCode resets it. The lifecycle hooks are empty.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.nordania.baseui.showProgress
import com.nordania.baseui.toResString
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding
import com.velrenor.linkidea.interactors.user.GetVCodeUseCase
import com.velrenor.linkidea.util.coroutineTimer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BasePresenter (
    protected val loginActivity: LoginActivity,
    protected val intent: Intent
): ILoginPresenter {
    /**
     * Holds the dialog this class last showed. It is set back to null only by dismissProgress.
     */
    private var progressDialog:AlertDialog?=null
    protected fun hasProgressDialog():Boolean{
        return progressDialog!=null
    }
    protected fun showProgress(progress: AlertDialog?=null) {
        // Dismisses any earlier dialog first, so replacing it does not leave the old one on
        // screen.
        progressDialog?.dismiss()
        if(progress==null){
            progressDialog=loginActivity.showProgress()
        }else{
            progressDialog=progress
            if(!progress.isShowing){
                progress.show()
            }
        }
    }

    protected fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog=null
    }
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun destroy() {
    }

    internal var gettingVCode:Boolean=false
    internal val vcBtnData: MutableLiveData<String> = MutableLiveData<String>(
        R.string.get_vc.toResString(loginActivity))

    override fun initView(binding: ActivityLoginBinding) {
        binding.countryCode.setOnClickListener {
            toast("暂只支持中国大陆手机号")
        }
        vcBtnData.observe(loginActivity, {
            binding.getVcBtn.text = it
        })
        binding.getVcBtn.setOnClickListener {
            if(gettingVCode) return@setOnClickListener

            val phone=binding.phoneInput.text.toString()
            val countryCode=binding.countryCode.text.toString()
            if(!checkPhoneNumber(phone,countryCode))return@setOnClickListener
            loginActivity.launch{
                showProgress()
                flow{
                    // getOrThrow turns a failed result into an exception. catch swallows it, so
                    // nothing is emitted and the collect block is skipped, while onCompletion
                    // still clears the progress dialog.
                    getVCodeUseCase(phone,countryCode).getOrThrow()
                    emit(Unit)
                }.catch{
                }.onCompletion {
                    dismissProgress()
                }.collect{
                    dismissProgress()
                    toast("获取验证码成功")
                    // Set only after a successful request, so a failed request can be retried at
                    // once.
                    gettingVCode=true
                    val formatStr = R.string.vc_btn_time.toResString(loginActivity)
                    // countdown: updates the button text every second for 60 ticks
                    coroutineTimer(1000, 60) {
                        vcBtnData.value = String.format(formatStr,60 - it)
                    }.let {
                        vcBtnData.value = R.string.get_vc.toResString(loginActivity)
                        gettingVCode=false
                    }
                }
            }
        }
    }
    protected fun restoreVCode() {
        // Cancels the activity's whole coroutine context, not just the countdown. This stops a
        // running timer before the label is reset.
        loginActivity.coroutineContext.cancel()
        vcBtnData.value = R.string.get_vc.toResString(loginActivity)
        gettingVCode=false
    }
    /**
     * Resolved lazily through Koin on first access. It is open so subclasses can supply a
     * different use case.
     */
    protected open val getVCodeUseCase: GetVCodeUseCase by loginActivity.inject()
}
