/*
 * Non-cancelable consent dialog that sizes itself to 85% of the screen width, turns two bracketed
 * titles in its notice text into tappable links, and routes every choice to the caller's
 * OnClickListener. Agree and reject each call the listener first and then dismiss; the two link
 * taps leave the dialog open.
 */
package com.velrenor.linkidea.presenter.main.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.velrenor.linkidea.databinding.DialogLayoutPrivacyBinding

class PrivacyDialog(context: Context, dialogThemeId: Int, listener: OnClickListener) :
    AppCompatDialog(context, dialogThemeId) {

    private val binding = DialogLayoutPrivacyBinding.inflate(LayoutInflater.from(this.context))

    interface OnClickListener {

        /**
         * 用户点击同意的回调
         */
        fun onConfirm()

        /**
         * 用户点击拒绝的回调
         */
        fun onReject()

        /**
         * 点击了《隐私政策》
         */
        fun onPrivacyClick()

        /**
         * 点击了《用户协议》
         */
        fun onAgreementClick()
    }

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window
        if (null != window) {
            val wlp = window.attributes
            val d = window.windowManager.defaultDisplay // 获取屏幕宽度
            // For example, a 1080-px-wide display gives 918 px; the height stays as the theme sets
            // it.
            wlp.width = (d.width * 0.85).toInt() // 宽度设置为屏幕的0.85
            window.attributes = wlp
        }

        //《隐私政策》与《用户协议》设为可点击
        val spannableString = SpannableStringBuilder("详情请查看《隐私政策》与《用户协议》 如你同意，请点击“同意”开始我们的服务。")
        // Offsets 6..10 and 13..17 cover exactly the four characters inside each pair of 《》 marks,
        // so any edit to the string means moving these indices too.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onPrivacyClick()
            }
        }, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                listener.onAgreementClick()
            }
        }, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLine5.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        binding.tvLine5.movementMethod = LinkMovementMethod.getInstance()
        binding.btnAgree.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
        binding.btnReject.setOnClickListener {
            listener.onReject()
            dismiss()
        }
    }
}
