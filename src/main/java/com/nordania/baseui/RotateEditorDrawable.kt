/*
 * Turns move events into step-by-step rotation angles around (centerX, centerY). Each onMoveEvent
 * measures the angle at the center between the previous point and the new one, signs it and
 * reports it in degrees. The new point then becomes the reference, which requires downX and downY
 * to be set before any move.
 */
package com.nordania.baseui

import android.graphics.drawable.Drawable
import kotlin.math.acos
import kotlin.math.sqrt

class RotateEditorDrawable(
    callback: Drawable.Callback,
    drawable: Drawable,
    drawableSize: Int,
    var centerX: Float = 0f,
    var centerY: Float = 0f,
    val onRotateCallback: ((Float) -> Unit)
) : EditorDrawable(callback, drawable, drawableSize) {


    private fun vectorXProduct(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        x1 * y2 - x2 * y1


    private fun distanceOf(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dx * dx + dy * dy)
    }

    private fun isCWDirection(x: Float, y: Float): Boolean {
        return vectorXProduct(
            downX!! - centerX,
            downY!! - centerY,
            x - centerX,
            y - centerY
        ) > 0

    }

    private fun calDegree(x: Float, y: Float): Double {

        val a = distanceOf(downX!!, downY!!, centerX, centerY)
        val b = distanceOf(downX!!, downY!!, x, y)
        val c = distanceOf(x, y, centerX, centerY)

        // The law of cosines gives the angle at the center. The value is capped at 1 so that
        // rounding cannot push acos to NaN.
        var cos = ((a * a + c * c - b * b) / (2 * a * c)).run {
            if (this > 1) 1f else this
        }


        //rotate cw: positive degree
        //rotate cc: negative degree
         val r = acos(cos).run {
            // Example with y pointing down: moving from (1,0) to (0,1) relative to the center
            // gives a cross product of 1, which is clockwise, so the result is +90.
            if (!isCWDirection(x, y)) -this else this
        }.toDouble()
        downX = x
        downY = y
        return Math.toDegrees(r)
    }

    override fun onMoveEvent(x: Float, y: Float) {
        onRotateCallback(calDegree(x, y).toFloat())

    }


}
