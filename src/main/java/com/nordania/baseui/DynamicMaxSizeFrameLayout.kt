/*
 * Container for at most one child whose measured size never shrinks between passes. onMeasure
 * measures the child against the parent's spec plus padding. It raises the result to the stored
 * floors and the view's minimum size, then resolves it by spec mode. It stores the result as the
 * new floors and remeasures the child exactly to fill the space inside the padding. onLayout then
 * places the child at the top-left padding corner.
 */
package com.nordania.baseui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RtlHardcoded")
class DynamicMaxSizeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Floors carried from earlier measure passes. An EXACTLY spec ignores them, and an AT_MOST
     * spec can still cut the result below them.
     */
    private var minWidth = 0
    private var minHeight = 0


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        val mChild = getChildAt(0)
        val offsetLeft = paddingLeft
        val offsetTop = paddingTop
        mChild.layout(
            offsetLeft,
            offsetTop,
            offsetLeft + mChild.measuredWidth,
            offsetTop + mChild.measuredHeight
        )
    }

    override fun onMeasure(wMS: Int, hMS: Int) {
        val childCount = childCount
        // More than one child throws. With no child, the size comes from padding,
        // minimumWidth/minimumHeight and the floors.
        if (childCount > 1) {
            throw IllegalStateException("only one child!")
        }

        val modeW = MeasureSpec.getMode(wMS)
        val modeH = MeasureSpec.getMode(hMS)
        var wSS = MeasureSpec.getSize(wMS)
        var hSS = MeasureSpec.getSize(hMS)
        val widthUsed = paddingLeft + paddingRight
        val heightUsed = paddingTop + paddingBottom

        var maxWithChild = 0
        var maxHeightChild = 0
        var child: View? = null
        if (childCount > 0) {
            child = getChildAt(0)
        }

        if (child != null) {

            measureChild(child, wMS, widthUsed, hMS, heightUsed)

            val childW = child.measuredWidth
            val childH = child.measuredHeight

            maxWithChild = childW + widthUsed
            maxHeightChild = childH + heightUsed

            // Check against our minimum width and height
            maxWithChild = max(minWidth, max(minimumWidth, maxWithChild))
            maxHeightChild = max(minHeight, max(minimumHeight, maxHeightChild))
        } else {
            // Check against our minimum width and height
            maxWithChild = max(max(minimumWidth, widthUsed), minWidth)
            maxHeightChild = max(max(minimumHeight, heightUsed), minHeight)
        }

        // Example: AT_MOST 300 with child plus padding 200 and a floor of 250 gives 250. A later
        // AT_MOST 200 pass gives min(200, 250) = 200. UNSPECIFIED uses the floored value as is.
        wSS = when (modeW) {
            MeasureSpec.EXACTLY -> wSS
            MeasureSpec.AT_MOST -> min(wSS, maxWithChild)
            else -> maxWithChild
        }

        hSS = when (modeH) {
            MeasureSpec.EXACTLY -> hSS
            MeasureSpec.AT_MOST -> min(hSS, maxHeightChild)
            else -> maxHeightChild
        }

        // The size only grows: remember the largest size measured so far
        minWidth = max(minWidth, wSS)
        minHeight = max(minHeight, hSS)

        // Remeasures exactly so the child fills the final inner size, including any extra the
        // floor added beyond its own wish.
        child?.measure(
            MeasureSpec.makeMeasureSpec(
                wSS - widthUsed,
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                hSS - heightUsed,
                MeasureSpec.EXACTLY
            )
        )

        setMeasuredDimension(wSS, hSS)
    }

    /**
     * Builds child specs with getChildMeasureSpec, passing padding as used space; child margins
     * are not taken into account. Reads child.layoutParams without a null check.
     */
    private fun measureChild(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val lp = child.layoutParams
        val childWidthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec, widthUsed, lp.width
        )
        val childHeightMeasureSpec = getChildMeasureSpec(
            parentHeightMeasureSpec, heightUsed, lp.height
        )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

}
