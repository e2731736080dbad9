/*
 * Masks the middle four characters of a phone number for display, returning an empty string for
 * null and leaving numbers shorter than six characters unchanged.
 */
@file:JvmName("AccountSafeActivityKt")

package com.velrenor.linkidea.presenter

/**
 * 手机号掩码逻辑：
 *
 * 将号码中间的 4 位字符替换为 ****。
 *
 * 11 位号码保留前 3 位和后 4 位。
 *
 * 例如 13800138000 → 138****8000。
 */
internal fun encryptPhone(phone: String?): String {
    phone ?: return ""
    return if (phone.length < 6) {
        phone // 过短手机号不处理
    } else {
        // For a length of 6, start is 1 and end is 5, so "123456" becomes "1****6".
        val start = phone.length / 2 - 2
        val end = start + 4
        phone.mapIndexed { index, c ->
            if (index in start..<end) {
                '*'
            } else {
                c
            }
        }.joinToString(separator = "")

    }

}
