package com.nordania.baseui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Bit flags to combine, e.g. HORIZONTAL = LEFT + RIGHT = 0x05.
 */
const val LEFT = 0x01
const val TOP = 0x02
const val RIGHT = 0x04
const val BOTTOM = 0x08
const val HORIZONTAL = LEFT + RIGHT
const val VERTICAL = TOP + BOTTOM

/**
 * Sets [space] px on the flagged [sides] of every item, e.g. BOTTOM for a vertical list.
 */
class SpaceItemDecoration(private val space: Int, private val sides: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setSides(space, sides)
    }
}

/**
 * Sets [space] px on the flagged [sides] of the first item only, e.g. TOP above a vertical list.
 */
class FirstItemDecoration(private val space: Int, private val sides: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.setSides(space, sides)
        }
    }
}

private fun Rect.setSides(space: Int, sides: Int) {
    if (sides and LEFT != 0) left = space
    if (sides and TOP != 0) top = space
    if (sides and RIGHT != 0) right = space
    if (sides and BOTTOM != 0) bottom = space
}
