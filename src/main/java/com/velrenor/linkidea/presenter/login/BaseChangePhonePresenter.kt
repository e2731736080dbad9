/*
 * Adapts the shared login screen for changing a phone number. The back and previous buttons close
 * the activity, and the checkbox and upPp views are hidden. The login button checks the phone and
 * the code before handing them to the subclass's onLogin. An underlined view opens a confirmation
 * dialog.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Intent
import android.view.View
import com.nordania.baseui.newDialog
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.ActivityLoginBinding

abstract class BaseChangePhonePresenter(
    loginActivity: LoginActivity,
    intent: Intent
):BasePresenter(loginActivity,intent)  {

    /**
     * Receives the raw text of the phone, country code and code fields, and is reached only after
     * both checks pass.
     */
    protected abstract fun onLogin(phone:String,countryCode: String,code:String)
    override fun initView(binding: ActivityLoginBinding) {
        // Runs the base setup first, which wires the country code toast and the get-code button
        // with its countdown.
        super.initView(binding)
        binding.backBtn.visibility=View.VISIBLE
        binding.backBtn.setOnClickListener {
            loginActivity.finish()
        }
        binding.preBtn.setOnClickListener {
            loginActivity.finish()
        }
        binding.checkbox.visibility= View.GONE
        binding.upPp.visibility=View.GONE
        binding.loginBtn.setOnClickListener {
            val phone=binding.phoneInput.text.toString()
            val countryCode=binding.countryCode.text.toString()
            val vCode=binding.vcInput.text.toString()
            // If either check fails, the listener returns early, so onLogin is not called with
            // input that failed its check.
            if(!checkPhoneNumber(phone, countryCode)) return@setOnClickListener
            if(!checkVCode(vCode)) return@setOnClickListener

            onLogin(phone,countryCode,vCode)
        }
        binding.phoneCannotUse.paint.isUnderlineText = true //下划线
        binding.phoneCannotUse.setOnClickListener {
            loginActivity.newDialog(
                R.string.alert_phone_cannot_use,
                positiveButton = R.string.dialog_ok,
                negativeButton = R.string.dialog_cancel).show()
        }
    }
}
