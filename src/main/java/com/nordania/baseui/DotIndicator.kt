/*
 * Draws one indicator dot per adapter item over a ViewPager2's internal RecyclerView, filling the
 * dot at the selected page with dotSelectColor and the rest with dotNormalColor. bindViewPager2
 * attaches the decoration and registers a page callback; the callback only updates selectPage,
 * which onDrawOver reads on the next draw.
 */
package com.nordania.baseui

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotIndicator : RecyclerView.ItemDecoration() {

    var dotSize = 10f.dp2Px(Initilizer4BaseUI.context).toFloat()
    var dotMargin = 7f.dp2Px(Initilizer4BaseUI.context)
    var dotNormalColor = 0xFFC4C4C4.toInt()
    var dotSelectColor = 0xFF4C6FFF.toInt()
    var dotMarginBottom = 14f.dp2Px(Initilizer4BaseUI.context)
    private var selectPage = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectPage = position
        }
    }


    init {
        paint.style = Paint.Style.FILL
    }


    fun bindViewPager2(vp: ViewPager2) {
        vp.addItemDecoration(this)
        vp.registerOnPageChangeCallback(callback)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        if (itemCount <= 0) return

        // Centers the whole dot row horizontally, then shifts by a radius to get the first center.
        // Example: width 100, dotSize 10, dotMargin 7, 3 items gives (100 - 30 - 14) / 2 + 5 = 33,
        // so the centers are 33, 50 and 67.
        var startX = (parent.width - dotSize * itemCount - dotMargin * (itemCount - 1)) / 2 + dotSize / 2
        // Places the bottom edge of every dot dotMarginBottom above the parent's bottom.
        val startY = parent.height - dotMarginBottom - dotSize / 2


        for (item in 0 until itemCount) {
            paint.color = if (item == selectPage) dotSelectColor else dotNormalColor
            c.drawCircle(startX, startY, dotSize / 2, paint)
            startX += dotSize + dotMargin
        }

    }
}
