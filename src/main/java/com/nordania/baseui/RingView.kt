package com.nordania.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class RingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var index = 0

    private val drawable: RingDrawable =
        newRingDrawable(context, attrs, defStyleAttr, defStyleRes)

    init {
        // the xfermode of the drawable needs a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // As background, the drawable is drawn over the view's full bounds.
        background = drawable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For AT_MOST and UNSPECIFIED the drawable's intrinsic size plus padding is used, capped by
        // the spec size for AT_MOST; for EXACTLY the spec size is used. Example: intrinsic 24,
        // AT_MOST 100, padding 4 + 4 gives 32.
        var width = if (widthMode == MeasureSpec.AT_MOST)
            min(drawable.intrinsicWidth + paddingLeft + paddingRight, widthSize)
        else if (widthMode == MeasureSpec.UNSPECIFIED)
            drawable.intrinsicWidth + paddingLeft + paddingRight else widthSize

        var height = if (heightMode == MeasureSpec.AT_MOST)
            min(drawable.intrinsicHeight + paddingTop + paddingBottom, heightSize)
        else if (heightMode == MeasureSpec.UNSPECIFIED)
            drawable.intrinsicHeight + paddingTop + paddingBottom else heightSize
        setMeasuredDimension(width, height)


    }
}
