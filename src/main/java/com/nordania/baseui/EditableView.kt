/*
 * Callbacks for moving, zooming, rotating, clipping, deleting and clearing edited content.
 */
package com.nordania.baseui

interface EditableView {

    fun onMove(x: Float, y: Float)

    fun onZoom(x: Float, y: Float)

    fun onRotate(degree: Float)

    fun onClip(l: Float, t: Float, r: Float, b: Float)

    fun onDelete()

    fun onClear()
}
