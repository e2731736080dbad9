/*
 * Extends LinearLayoutManager so scrolling along the list's own axis can be switched off at
 * runtime. In horizontal orientation it also scales each child by its distance from the view's
 * center. The flags are read only by the canScroll overrides, and scaling happens only in
 * scrollHorizontallyBy, after the parent has moved the children.
 */
package com.velrenor.linkidea.presenter.status

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollLinearLayoutManager(context:Context) : LinearLayoutManager(context) {
    /**
     * Read only when orientation is VERTICAL; hScrollable is read only when it is HORIZONTAL.
     */
    private var vScrollable = true
    private var hScrollable = true
    private val shrinkAmount= 0.25f

    private val shrinkDistance = 0.9f

    fun setHScrollable(isScrollable:Boolean){
        hScrollable = isScrollable
    }

    fun setVScrollable(isScrollable:Boolean){
        vScrollable = isScrollable
    }
    override fun canScrollHorizontally(): Boolean {
        return if(orientation == VERTICAL) {
            super.canScrollHorizontally()
        }else hScrollable
    }

    override fun canScrollVertically(): Boolean {
        return if(orientation == HORIZONTAL) {
            super.canScrollVertically()
        }else vScrollable
    }

    // Children shrink the farther they are from the horizontal center.
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if(orientation == HORIZONTAL){
            val scrollHz = super.scrollHorizontallyBy(dx, recycler, state)
            val midPoint = width/2f
            val d0 = 0f
            // Example: width 1000 gives midPoint 500 and d1 450, so a child centered at 275 is 225
            // away and scale = 1 + (0.75 - 1) * 225 / 450 = 0.875; a child 450 or more away is
            // clamped to 0.75.
            val d1 = shrinkDistance*midPoint
            val s0 = 1f
            val s1 = 1f - shrinkAmount
            val childCount = childCount
            if(childCount>0){
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    childAt?.apply {
                        val childMid = (getDecoratedLeft(childAt) + getDecoratedRight(childAt)) /2f
                        val d =d1.coerceAtMost(abs(midPoint - childMid))
                        val scale = s0 + (s1- s0) * (d-d0)/(d1-d0)
                        scaleX = scale
                        scaleY = scale
                    }
                }
            }
            return scrollHz
        }
        // A vertical layout consumes none of a horizontal scroll.
        return 0
    }
}
