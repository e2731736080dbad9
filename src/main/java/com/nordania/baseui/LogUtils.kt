/*
 * Logging helpers that build the message lambda only when it will be written, gated by the debug
 * flag from Initilizer4BaseUI. The Throwable variant is the exception: it always logs at error
 * level. The default tag comes from a string resource, so Initilizer4BaseUI.context must be ready
 * before these top-level values are first read.
 */
package com.nordania.baseui

import android.util.Log

/**
 * 是否打印日志
 */
private val DEBUG = Initilizer4BaseUI.debug

/**
 * 日志标记
 */
private val TAG = Initilizer4BaseUI.context.resources.getString(R.string.log_tag)

/**
 * 打印异常日志
 */
fun Throwable.logLazy(tag :String = TAG, b: (() -> String)? = null) {

    // A null builder logs an empty message together with the stack trace.
    Log.e(tag, b?.invoke() ?: "", this)
}

/**
 * 打印日志，仅调试模式
 */
fun logLazy(tag: String = TAG, b: () -> String) {
    if (DEBUG) {
        Log.d(tag, b())
    }
}

fun logeLazy(tag: String = TAG, b: () -> String) {
    if (DEBUG) {
        Log.e(tag, b())
    }
}

/**
 * 打印日志，仅调试模式
 * @param level 限定在Log.VERBOSE(2)和Log.ASSERT(7)之间，如：Log.DEBUG(3)
 */
fun logLazy(tag: String = TAG, level: Int = Log.DEBUG, b: () -> String) {
    require(level in Log.VERBOSE..Log.ASSERT) {
        "level必须在Log.VERBOSE(2)和Log.ASSERT(7)之间"
    }
    // The tag's system log level is checked before the debug flag, so both must allow the level.
    if (Log.isLoggable(tag, level)) {
        if (DEBUG) {
            val msg = b()
            when (level) {
                Log.VERBOSE -> {
                    Log.v(tag, msg)
                }
                Log.DEBUG -> {
                    Log.d(tag, msg)
                }
                Log.INFO -> {
                    Log.i(tag, msg)
                }
                Log.WARN -> {
                    Log.w(tag, msg)
                }
                Log.ERROR -> {
                    Log.e(tag, msg)
                }
                Log.ASSERT -> {
                    Log.wtf(tag, msg)
                }
            }
        }
    }
}

/**
 * 打印异常日志
 */
fun logLazy(tr: Throwable, b: () -> String) = tr.logLazy(b = b)
