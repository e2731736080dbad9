package com.velrenor.linkidea.util

import android.content.Context
import android.content.Intent
import android.net.Uri

private const val URL_USER_AGREEMENT = "https://web.example/user_agreement.html"
private const val URL_PRIVACY_PROTOCOL = "https://web.example/privacy_protocol.html"
private const val URL_VIP_AGREEMENT = "https://web.example/vip_agreement.html"

/**
 * 在浏览器中打开页面；没有可打开的应用时不做处理
 */
private fun Context.openUrl(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: Exception) { }
}

/**
 * 用户协议
 */
fun gotoUserAgreement(context: Context) = context.openUrl(URL_USER_AGREEMENT)

/**
 * 隐私政策
 */
fun gotoPrivacyProtocol(context: Context) = context.openUrl(URL_PRIVACY_PROTOCOL)

/**
 * 会员协议
 */
fun gotoVipAgreement(context: Context) = context.openUrl(URL_VIP_AGREEMENT)

// 扩展形式，与上面的方法JVM签名相同，所以另取JVM名

@JvmName("gotoUserAgreementExt")
fun Context.gotoUserAgreement() = gotoUserAgreement(this)

@JvmName("gotoPrivacyProtocolExt")
fun Context.gotoPrivacyProtocol() = gotoPrivacyProtocol(this)

@JvmName("gotoVipAgreementExt")
fun Context.gotoVipAgreement() = gotoVipAgreement(this)
