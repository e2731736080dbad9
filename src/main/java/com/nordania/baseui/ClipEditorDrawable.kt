/*
 * A handle drawable placed at a layout position plus offsets, with its long side shortened by
 * longSideOffset. Changing any offset or the layout position recomputes the bounds and a square
 * touch area around their centre. Drags along one axis are summed into cur and passed to
 * onClipCallback.
 */
package com.nordania.baseui

import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class ClipEditorDrawable(
    callback: Drawable.Callback,
    drawable: Drawable,
    val shortSide: Int,
    eventSize: Int = 0,
    val vertical: Boolean,
    val onClipCallback: ClipEditorDrawable.(cur: Float) -> Unit,
) : EditorDrawable(callback, drawable, eventSize) {
    var offsetX: Int = 0
        set(value) {
            field = value
            setBoundsAndEventRect()
        }
    var offsetY: Int = 0
        set(value) {
            field = value
            setBoundsAndEventRect()
        }
    var longSideOffset: Int = 0
        set(value) {
            field = value
            setBoundsAndEventRect()
        }
    /**
     * Changing longSide alone does not recompute the bounds; it takes effect at the next offset or
     * position change.
     */
    var longSide: Int = 0

    private var layoutPosX: Int = 0
    private var layoutPosY: Int = 0

    private val eventRect = RectF()

    private fun setBoundsAndEventRect() {
        val left = layoutPosX + offsetX
        val top = layoutPosY + offsetY
        val right: Int
        val bottom: Int
        // vertical lays the long side along x: longSide 200, longSideOffset 50 and shortSide 20
        // give a 150 by 20 rectangle.
        if (vertical) {
            right = left + longSide - longSideOffset
            bottom = top + shortSide
        } else {
            right = left + shortSide
            bottom = top + longSide - longSideOffset
        }
        drawable.setBounds(left, top, right, bottom)
        val centerX = drawable.bounds.centerX().toFloat()
        val centerY = drawable.bounds.centerY().toFloat()
        val size = drawableSize / 2f
        eventRect.set(centerX - size, centerY - size, centerX + size, centerY + size)
    }

    override fun setDrawableOffset(x: Int, y: Int) {
        layoutPosX = x
        layoutPosY = y

        setBoundsAndEventRect()
    }

    override fun canHandleEvent(x: Float, y: Float): Boolean {
        return eventRect.contains(x, y)
    }

    fun clear() {
        longSideOffset = 0
        offsetX = 0
        offsetY = 0
        cur = 0f
    }

    private var cur = 0f
    /**
     * downX or downY must be set by a preceding down event. Each move adds only the delta since
     * the last position, so cur is the total drag since the last clear.
     */
    override fun onMoveEvent(x: Float, y: Float) {
        if (vertical) {
            cur += (y - downY!!)
            downY = y
        } else {
            cur += (x - downX!!)
            downX = x
        }
        onClipCallback(this@ClipEditorDrawable, cur)
    }
}
