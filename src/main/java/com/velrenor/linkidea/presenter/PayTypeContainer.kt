/*
 * Makes two pay buttons behave as one choice: a click sets payType, and the setter resets both
 * buttons before highlighting the chosen one and showing its mark.
 */
package com.velrenor.linkidea.presenter

import android.view.View

import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.PayType

/**
 * 类型容器
 * @param aliBtn
 * @param aliChosen
 * @param wechatBtn
 * @param wechatChosen
 */
internal class PayTypeContainer(
    private val aliBtn: View,
    private val aliChosen: View,
    private val wechatBtn: View,
    private val wechatChosen: View
) : View.OnClickListener {
    /**
     * Registering in init makes clicks work as soon as the container is built; only the two
     * buttons listen, not the chosen marks.
     */
    init {
        aliBtn.setOnClickListener(this)
        wechatBtn.setOnClickListener(this)
    }

    /**
     * Null, or any value other than Alipay or Wechat, leaves both buttons unselected, and the
     * setter repaints the buttons even when the value has not changed.
     */
    var payType: PayType? = null
        set(value) {
            field = value
            setInit(aliBtn, aliChosen)
            setInit(wechatBtn, wechatChosen)
            when (value) {
                PayType.Alipay -> {
                    setChosen(aliBtn, aliChosen)
                }
                PayType.Wechat -> {
                    setChosen(wechatBtn, wechatChosen)
                }
                else -> {
                    //no impl
                }
            }
        }

    private fun setChosen(btn: View, chosen: View) {
        btn.setBackgroundResource(R.drawable.bg_r24_b1_ffaa1b)
        chosen.visibility = View.VISIBLE
    }

    private fun setInit(btn: View, chosen: View) {
        btn.setBackgroundResource(R.drawable.bg_r24_b1_d8d8d8)
        chosen.visibility = View.GONE
    }

    /**
     * Clicks from any other view leave payType unchanged.
     */
    override fun onClick(v: View) {
        if (v == aliBtn) {
            payType = PayType.Alipay
        } else if (v == wechatBtn) {
            payType = PayType.Wechat
        }
    }
}
