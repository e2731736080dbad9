/*
 * A handle drawable that calls onDeleteCallback when tapped.
 */
package com.nordania.baseui

import android.graphics.drawable.Drawable
import kotlin.math.abs

internal class DeleteEditorDrawable(
    callback: Drawable.Callback,
    drawable: Drawable,
    drawableSize: Int,
    val onDeleteCallback: () -> Unit,
) : EditorDrawable(callback, drawable, drawableSize) {
    override fun onUpEvent(x: Float, y: Float) {
        // A release within touchSlop of the down point on both axes counts as a tap; drags are
        // ignored.
        if (abs(x - downX!!) <= touchSlop && abs(y - downY!!) <= touchSlop) {
            onDeleteCallback()
        }
        super.onUpEvent(x, y)
    }
}
