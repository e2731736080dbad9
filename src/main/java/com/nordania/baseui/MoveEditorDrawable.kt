/*
 * Reports each move as the offset from the last stored point, then stores the current point. downX
 * and downY must already be set.
 */
package com.nordania.baseui

import android.graphics.drawable.Drawable

/**
 * 允许移动的代表图片
 */
internal class MoveEditorDrawable(
    callback: Drawable.Callback,
    drawable: Drawable,
    drawableSize: Int,
    val onMoveCallback: (x: Float, y: Float) -> Unit
) : EditorDrawable(callback, drawable, drawableSize) {
    override fun onMoveEvent(x: Float, y: Float) {
        onMoveCallback(x - downX!!, y - downY!!)
        downX = x
        downY = y
    }
}
