/*
 * Shows toasts from any thread through top-level functions sharing module-wide state: the last
 * message, its time and the last Toast. A repeat of the same text within sameToastTime ms is
 * dropped, and each shown toast may cancel the previous one.
 */
package com.nordania.baseui

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val scope = CoroutineScope(Dispatchers.Main)

private var lastTime = 0L

private var lastMessage: CharSequence? = null

private var lastToast: Toast? = null

/**
 * 相同提示信息的过滤时间，毫秒值，在此时间内相同的[toast]信息会被过滤
 */
var sameToastTime = 1000

fun toast(res: Int, longDuration: Boolean = true, cancelLast: Boolean = true) {
    toast(Initilizer4BaseUI.context.resources.getString(res), longDuration, cancelLast)
}

fun toast(msg: CharSequence, longDuration: Boolean = true, cancelLast: Boolean = true) {
    toast(Initilizer4BaseUI.context, msg, longDuration, cancelLast)
}

fun toast(context: Context, msg: CharSequence, longDuration: Boolean, cancelLast: Boolean = true) {
    val timeMillis = System.currentTimeMillis()
    // Dropped calls leave lastTime untouched, so with sameToastTime 1000 the same text at 0, 800
    // and 1200 ms shows at 0 and 1200.
    if (lastMessage == msg && timeMillis - lastTime < sameToastTime) return
    lastMessage = msg
    lastTime = timeMillis
    if (isMainThread()) {
        toastInternal(context, msg, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, cancelLast)
    } else {
        // Off the main thread the toast is built and shown on Dispatchers.Main.
        scope.launch { toastInternal(context, msg, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT, cancelLast) }
    }
}

private fun toastInternal(context: Context, msg: CharSequence, duration: Int, cancelLast: Boolean = true) {
    if (cancelLast) {
        lastToast?.cancel()
    }
    lastToast = Toast.makeText(context, msg, duration)
    lastToast?.show()
}
