/*
 * Draws a filled circle with up to two centred lines of text stacked inside it, set up from XML
 * attributes. Construction reads colors, sizes and texts, then builds three paints. onMeasure
 * sizes the view and stores the circle centre, the radius and each text line's start and baseline.
 * onDraw only paints at those stored positions. So the paints must exist before the first measure,
 * and the positions change only when the view is measured again.
 */
package com.velrenor.linkidea.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.velrenor.linkidea.R
import kotlin.math.min

class ActionDataView : View {

    companion object {
        /**
         * Vertical gap in pixels between the first line's bounds and the second line.
         */
        private const val TextSplit = 20
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init1(context, attrs, 0, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init1(context, attrs, defStyleAttr, 0)
    }

    private var firstTextSize: Float = 0F
    private var secondTextSize: Float = 0F
    private var firstColor: Int = 0
    private var secondColor: Int = 0
    private var bgColor: Int = 0
    /**
     * Setting this only redraws; its x and y stay as the last onMeasure computed them.
     */
    var firstText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    private lateinit var firstPaint: Paint
    private lateinit var secondPaint: Paint
    private lateinit var paint: Paint

    private var secondText: String = ""
    private var cx: Float = 0F
    private var cy: Float = 0F
    private var bgRadius: Float = 0F
    private var firstX: Float = 0F
    private var firstY: Float = 0F
    private var secondX: Float = 0F
    private var secondY: Float = 0F

    private fun init1(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // With a null context no attributes are read and no paints are built.
        context?.let {
            val array: TypedArray = it.obtainStyledAttributes(attrs, R.styleable.ActionDataView, defStyleAttr, defStyleRes)

            try {
                // getDimension returns pixels, so the fallbacks 14f and 16f are raw pixels, not
                // sp.
                firstTextSize = array.getDimension(R.styleable.ActionDataView_firstTextSize, 14f)
                secondTextSize = array.getDimension(R.styleable.ActionDataView_secondTextSize, 16f)
                // A fallback color of 0 is fully transparent ARGB.
                firstColor = array.getColor(R.styleable.ActionDataView_firstTextColor, 0)
                secondColor = array.getColor(R.styleable.ActionDataView_secondTextColor, 0)
                bgColor = array.getColor(R.styleable.ActionDataView_bgColor, 0)
                firstText = array.getString(R.styleable.ActionDataView_firstText) ?: ""
                secondText = array.getString(R.styleable.ActionDataView_secondText) ?: ""
            } finally {
                // Inside finally, so the TypedArray is recycled even if a read throws.
                array.recycle()
            }
            // Runs after the reads because the paints take the colors and sizes set above.
            init()
        }
    }

    private fun init() {
        paint = Paint().apply {
            this.color = bgColor
            this.isAntiAlias = true
        }

        firstPaint = TextPaint().apply {
            this.color = firstColor
            this.textSize = firstTextSize
            this.isAntiAlias = true
        }

        secondPaint = TextPaint().apply {
            this.color = secondColor
            this.textSize = secondTextSize
            this.isAntiAlias = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Text is not counted here; under a wrap-content parent the view wants only its minimum
        // size plus padding.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        val width: Int = measureDimension(desiredWidth, widthMeasureSpec)
        val height: Int = measureDimension(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
        cx = measuredWidth / 2F
        cy = measuredHeight / 2F

        // The radius is half the smaller side: a 200x120 view gives cx 100, cy 60 and a radius of
        // 60.
        bgRadius = min(cx, cy)


        val firstBound = getTextBound(firstPaint, firstText)
        val secondBound = getTextBound(secondPaint, secondText)

        // This centres the text on cx: a 60px-wide text with cx 100 starts at x 70.
        firstX = cx - firstBound.width() / 2
        // Top of the two-line block, centred vertically: height 120 with bound heights 20 and 24
        // gives (120-20-24-20)/2 = 28.
        val baseLine = (measuredHeight - firstBound.height() - secondBound.height() - TextSplit) / 2f
        // fontMetrics.top is negative, so subtracting it moves the baseline down by the ascent:
        // top -18 puts it at 46.
        firstY = baseLine - (firstPaint.fontMetrics.top)

        // Same centring as the first line; integer division drops the half pixel of an odd width.
        secondX = cx - secondBound.width() / 2
        // The second baseline sits one first-line bound height plus the gap lower: 46+20+20 = 86.
        secondY = firstY + firstBound.height() + TextSplit


    }

    /**
     * Tight glyph bounds measured from the drawing origin; an empty string yields an empty rect.
     */
    private fun getTextBound(paint: Paint, str: String): Rect {
        val rect = Rect()
        paint.getTextBounds(str, 0, str.length, rect)
        return rect
    }

    /**
     * Determines the size of this view along one dimension
     * @param desiredSize The size of the contents in pixel.
     * @param measureSpec A measureSpec packed into an int
     * @return The size of the view, honoring constraints from measureSpec
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // UNSPECIFIED takes the else branch and gets the desired size; AT_MOST 150 with desired 40
        // gives 40.
        result = when (specMode) {
            MeasureSpec.EXACTLY -> {

                /*
                 * This means that our size has already been determined
                 * by the parent.
                 */
                specSize
            }
            MeasureSpec.AT_MOST -> {
                /*
                 * Take the minimum of the desired size and what the parent tells
                 * us we can be.
                 */
                Math.min(desiredSize, specSize)
            }
            else -> desiredSize
        }
        // Only logs; the smaller size is still returned.
        if (result < desiredSize) {
            Log.e("ActionDataView", "The view is too small, the content might get cut")
        }
        return result
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The circle is drawn first so the text lands on top of it.
        canvas?.let {
            it.drawCircle(cx, cy, bgRadius, paint)
            // Blank or whitespace-only text is skipped, and the other line keeps its computed
            // position.
            if (!firstText.isBlank()) {
                it.drawText(firstText, firstX, firstY, firstPaint)
            }
            if (!secondText.isBlank()) {
                it.drawText(secondText, secondX, secondY, secondPaint)
            }

        }
    }

}
