/*
 * Repeats a task on the main looper, re-sending one delayed message after each run until the count
 * hits zero. start() moves to the main thread if needed, and stop() clears the flag and any
 * pending message. The count is kept between runs, so restarting resumes with whatever runs
 * remain.
 */
package com.velrenor.linkidea.util

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.nordania.baseui.isMainThread

/**
 * 这是个什么存在？是用主线程的机制去实现定时器（用 handler 封装）。
 *
 * Params:
 * interval: 定时器的每轮间隔
 * times: 定时器轮数
 * task: 需要定时执行的代码
 */
class MainThreadTimer(private val interval: Long, private var times: Int, private val task: () -> Unit)
    : Handler(Looper.getMainLooper()) {
    private val what = 11

    private var running = true

    override fun handleMessage(msg: Message) {
        if (msg.what != what) return
        run()
    }

    private fun run() {
        removeMessages(what)
        if (!running || times <= 0) return
        task()
        // With times=3 the task runs at 0, interval and 2×interval, and no message follows the
        // last run.
        if (--times > 0) {
            sendEmptyMessageDelayed(what, interval)
        }
    }

    fun start() {
        if (isMainThread()) {
            running = true
            run()
        } else {
            post {
                start()
            }
        }
    }

    fun stop() {
        running = false
        removeMessages(what)
        val block = suspend { }
    }
}
