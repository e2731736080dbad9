/*
 * Lays out children left to right and starts a new row when the next child would not fit in the
 * width. onMeasure measures each child and simulates the wrapping to find the total height.
 * onLayout repeats the same walk to place the children, so the height is only right when both
 * passes break rows at the same children. horizontalMargin separates neighbours in a row and
 * verticalMargin separates rows, and every child must carry MarginLayoutParams.
 */
package com.nordania.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max

open class AutoLineGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Gap in pixels between neighbours in a row; setting either gap triggers a new measure and
     * layout.
     */
    var horizontalMargin: Int = 0
        set(value) {
            field = value
            requestLayout()
        }
    var verticalMargin: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        applyThemeAndStyle(context, attrs, defStyleAttr, defStyleRes, R.styleable.AutoLineGroup, 0) {
            val xMargin = it.getDimensionPixelSize(R.styleable.AutoLineGroup_alg_horizontal_margin, 0)
            val yMargin = it.getDimensionPixelSize(R.styleable.AutoLineGroup_alg_vertical_margin, 0)
            // Only non-zero attribute values are assigned, so requestLayout runs only when a
            // margin is set.
            if (xMargin != 0) {
                horizontalMargin = xMargin
            }
            if (yMargin != 0) {
                verticalMargin = yMargin
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hModMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        // The available width serves as both the wrap limit and the measured width, whatever the
        // spec mode.
        val wNeed: Int = MeasureSpec.getSize(widthMeasureSpec)
        val hNeed: Int = MeasureSpec.getSize(heightMeasureSpec)
        // wMeasure is the current row's width with padding, hMeasure is padding plus completed
        // rows, and hMax is the tallest child so far in the current row.
        var wMeasure: Int = paddingLeft + paddingRight
        var hMeasure: Int = paddingTop + paddingBottom
        var hMax = 0
        val childCount: Int = childCount
        if (childCount > 0) {
            var i = 0
            do {
                val j2 = i + 1
                val child = getChildAt(i)
                val lp = child.layoutParams as MarginLayoutParams
                val leftMargin = lp.leftMargin
                val topMargin = lp.topMargin
                val rightMargin = lp.rightMargin
                val bottomMargin = lp.bottomMargin
                // Row gaps are not subtracted from the space a child may take.
                child.measure(
                    getChildMeasureSpec(
                        widthMeasureSpec,
                        paddingLeft + paddingRight + leftMargin + lp.rightMargin,
                        lp.width
                    ),
                    getChildMeasureSpec(
                        heightMeasureSpec,
                        paddingTop + paddingBottom + topMargin + lp.bottomMargin,
                        lp.height
                    )
                )
                val temp = child.measuredWidth + leftMargin + rightMargin
                val childH = child.measuredHeight + topMargin + bottomMargin
                wMeasure += temp
                if (i != 0) {
                    wMeasure += horizontalMargin
                }
                // 需要换行了
                if (wMeasure > wNeed) {
                    // Example: width 300, padding 10 per side, three 100-wide children and gap 8
                    // give a row width of 120, then 228, then 336 > 300. The finished row's height
                    // and verticalMargin are added, and the third child starts a new row at 20 +
                    // 100 = 120.
                    hMeasure += hMax + verticalMargin
                    wMeasure = paddingLeft + paddingRight
                    wMeasure += temp
                    hMax = 0
                }
                hMax = max(hMax, childH)
                i = j2
            } while (i < childCount)
        }
        // Only an EXACTLY height is taken as given; otherwise the height is the completed rows
        // plus the last row's hMax.
        setMeasuredDimension(wNeed, if (hModMode == MeasureSpec.EXACTLY) hNeed else hMeasure + hMax)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are positioned on every layout pass.
        val parentRight = r - l - paddingRight
        var curLeft = paddingLeft
        var curTop = paddingTop
        var hMax = 0
        val childCount: Int = getChildCount()
        if (childCount > 0) {
            var i = 0
            do {
                val j = i + 1
                val child = getChildAt(i)
                val lp = child.layoutParams as MarginLayoutParams
                val leftMargin = lp.leftMargin
                val topMargin = lp.topMargin
                val rightMargin = lp.rightMargin
                val bottomMargin = lp.bottomMargin
                val childWMeasure = child.measuredWidth
                val childHMeasure = child.measuredHeight
                if (i == 0) {
                    curLeft += leftMargin
                    val childTop = curTop + topMargin
                    child.layout(curLeft, childTop, curLeft + childWMeasure, childTop + childHMeasure)
                    curLeft += childWMeasure + rightMargin
                    hMax = childHMeasure + topMargin + bottomMargin
                } else {
                    // The child's right margin is left out of this test; in the example, 218 + 100
                    // + 8 = 326 exceeds parentRight 290, so the third child wraps.
                    if (curLeft + childWMeasure + leftMargin + horizontalMargin <= parentRight) {
                        curLeft += leftMargin + horizontalMargin
                        val childTop = curTop + topMargin
                        child.layout(curLeft, childTop, curLeft + childWMeasure, childTop + childHMeasure)
                        curLeft += childWMeasure + rightMargin
                        hMax = max(hMax, childHMeasure + topMargin + bottomMargin)
                    } else {    // 换行
                        // A new row drops the horizontal gap and moves down by the previous row's
                        // tallest child plus verticalMargin.
                        curLeft = paddingLeft + leftMargin
                        curTop += hMax + verticalMargin
                        val childTop = curTop + topMargin
                        child.layout(curLeft, childTop, curLeft + childWMeasure, childTop + childHMeasure)
                        curLeft += childWMeasure + rightMargin
                        hMax = childHMeasure + topMargin + bottomMargin
                    }
                }
                i = j
            } while (j < childCount)
        }
    }

    /**
     * Returning false for other params makes addView convert them through generateLayoutParams, so
     * the casts in both passes hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): MarginLayoutParams {
        return MarginLayoutParams(getContext(), attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): MarginLayoutParams {
        return if (p is MarginLayoutParams) {
            MarginLayoutParams(p)
        } else MarginLayoutParams(p)
    }
}
