/*
 * Base for a square drawable handle drawn onto an editor canvas that reacts to touch. The
 * constructor links the drawable to the callback and sizes it at the origin, and setDrawableOffset
 * moves it. Touch is split into canHandleEvent, then onDownEvent, onMoveEvent and onUpEvent. Down
 * stores the touch point and sets focused, pressed and selected states; up clears them. draw and
 * hit testing both do nothing while isVisible is false.
 */
package com.nordania.baseui

import android.graphics.Canvas
import android.graphics.drawable.Drawable

abstract class EditorDrawable(val callback: Drawable.Callback, val drawable: Drawable, val drawableSize: Int) {

    internal var touchSlop: Int = 0

    protected var downY: Float? = null
    protected var downX: Float? = null

    internal var isVisible: Boolean = false

    private val stateFocus = intArrayOf(android.R.attr.state_focused, android.R.attr.state_pressed, android.R.attr.state_selected)
    /**
     * Negated attributes match drawable states that lack each of these flags, giving the released
     * look.
     */
    private val stateNormal = intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_pressed, -android.R.attr.state_selected)

    init {
        drawable.callback = callback
        drawable.setBounds(0, 0, drawableSize, drawableSize)
    }

    open fun setDrawableOffset(x: Int, y: Int) {
        // Keeps the square size and only moves its top-left corner to x, y.
        drawable.setBounds(x, y, x + drawableSize, y + drawableSize)
    }


    /**
     * The hit test truncates the float coordinates to Int before checking the drawable's current
     * bounds.
     */
    open fun canHandleEvent(x: Float, y: Float): Boolean {
        return isVisible
                && drawable.bounds.contains(x.toInt(), y.toInt())
    }

    open fun onDownEvent(x: Float, y: Float) {
        downX = x
        downY = y
        drawable?.state = stateFocus
    }

    open fun onMoveEvent(x: Float, y: Float) {

    }

    open fun onUpEvent(x: Float, y: Float) {
        downX = null
        downY = null
        drawable?.state = stateNormal
    }

    fun draw(canvas: Canvas) {
        if (!isVisible) {
            return
        }
        drawable?.draw(canvas)
    }

}
