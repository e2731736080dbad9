/*
 * Reports drag moves on an editor drawable to onScaleCallback as scale steps.
 */
package com.nordania.baseui

import android.graphics.drawable.Drawable

internal class ScaleEditorDrawable(
    callback: Drawable.Callback,
    drawable: Drawable,
    drawableSize: Int,
    var referenceX: Float = Float.NaN,
    var referenceY: Float = Float.NaN,
    val onScaleCallback: (sx: Float, sy: Float) -> Unit
) :
    EditorDrawable(callback, drawable, drawableSize) {
    override fun onMoveEvent(x: Float, y: Float) {
        val sx = x - downX!!
        val sy = y - downY!!
        // The start point is reset on each move, so every callback gets only the step since the
        // last one. A NaN reference yields NaN.
        downX = x
        downY = y
        onScaleCallback.invoke(sx / referenceX, sy / referenceY)
    }
}
