/*
 * Hides redPoint once the stored flag for key is true, and on a click clears it when event returns
 * true, using the system or user store as sysEvent picks.
 */
package com.velrenor.linkidea.widget

import android.view.View
import androidx.core.view.isVisible
import com.tencent.mmkv.MMKV
import com.velrenor.linkidea.util.KV

/**
 * 是否发生点击事件，false不处理，true消除小红点
 * */
fun clickRedPointEvent(
    sysEvent: Boolean = true,
    redPoint: View,
    clickView: View,
    key: String,
    event: (Boolean) -> Boolean
) {
    val kv: MMKV? = if (sysEvent) KV.system() else KV.user()
    val isClicked = kv?.getBoolean(key, false) ?: false
    redPoint.isVisible = !isClicked
    clickView.setOnClickListener {
        if (event(isClicked)) {
            // isClicked is read once at setup, so every click passes that same value to event and
            // writes its inverse.
            kv?.putBoolean(key, !isClicked)
            redPoint.isVisible = false
        }
    }
}
