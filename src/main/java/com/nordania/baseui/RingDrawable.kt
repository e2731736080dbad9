package com.nordania.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import kotlin.math.roundToInt

/**
 *  A ring drawable.
 *
 *   The inner circle of [radius] is filled with color [backgroundColor], the ring of [ringWidth]
 *   around it is filled with color [ringColor]. Nothing is drawn when [radius] is 0.
 *
 *   when [clipX] in (0, 1), the left part of that ratio is clipped away
 *   when [clipX] in (-1, 0), only the left part of ratio -[clipX] is kept
 *
 *   when [clipY] in (0, 1), the top part of that ratio is clipped away
 *   when [clipY] in (-1, 0), only the top part of ratio -[clipY] is kept
 *
 *   The intrinsic size of the drawable follows the clipped bounds.
 */
class RingDrawable : Drawable(), IRing {


    override var backgroundColor: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }



    override var clipX = 0f

        set(value) {
            // Values outside (-1, 1) throw IllegalArgumentException. The intrinsic size is then
            // recomputed from the new clip.
            require(value > -1 && value < 1) { "clip value in (-1, 1)" }
            field = value
            calSize()
            invalidateSelf()
        }

    override var clipY = 0f
        set(value) {
            require(value > -1 && value < 1) { "clip value in (-1, 1)" }
            field = value
            calSize()
            invalidateSelf()
        }

    /**
     * Radius and width change both size and paths. A radius <= 0 leaves the paths empty, so
     * nothing is drawn.
     */
    override var radius = 0
        set(value) {
            field = value
            calSize()
            calPath()
            invalidateSelf()
        }
    override var ringWidth: Int = 1
        set(value) {
            field = value
            paint.strokeWidth = field.toFloat()
            calSize()
            calPath()
            invalidateSelf()
        }

    override var ringColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidateSelf()
        }

    private val clipBounds = Rect()
    private val innerPath = Path()
    private val outerPath = Path()

    @VisibleForTesting
    internal val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * DST_OVER draws the ring behind the inner circle that has already been painted.
     */
    private var mode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

    init {
        paint.style = Paint.Style.FILL
    }

    /**
     * The index follows the order of PorterDuff.Mode.values(); an index outside it throws.
     */
    fun setMode(index: Int) {
        val size = PorterDuff.Mode.values().size
        require(index in 0 until size) { "index must in [0, $size)" }
        mode = PorterDuffXfermode(PorterDuff.Mode.values()[index])
    }

    /**
     * Example: radius 10, ringWidth 2 gives size 24. clipX 0.25 sets left to 6, width 18. clipX
     * -0.25 sets right to 6, width 6.
     */
    private fun calSize() {
        val size = (radius + ringWidth) * 2
        clipBounds.set(0, 0, size, size)

        if (clipX < 0) clipBounds.right = (-clipX * size).roundToInt()
        else if (clipX > 0) clipBounds.left = (clipX * size).roundToInt()


        if (clipY < 0) clipBounds.bottom = (-clipY * size).roundToInt()
        else if (clipY > 0) clipBounds.top = (clipY * size).roundToInt()

    }

    private fun calPath() {
        innerPath.reset()
        outerPath.reset()
        if (radius <= 0) return
        // The centre sits at radius + ringWidth, so the outer circle touches all four edges of the
        // size square.
        val centerX = (radius + ringWidth).toFloat()
        val centerY = (radius + ringWidth).toFloat()
        innerPath.addCircle(centerX, centerY, radius.toFloat(), Path.Direction.CW)

        outerPath.addCircle(centerX, centerY, radius + ringWidth.toFloat(), Path.Direction.CW)
    }


    override fun draw(canvas: Canvas) {
        if (innerPath.isEmpty) return
        // The xfermode is cleared so the inner circle paints normally; only the ring uses mode.
        paint.xfermode = null
        paint.color = backgroundColor
        // clip the drawable if need
        val saveCount = canvas.save()
        // The clip trims the clipped parts; restoreToCount undoes it for later drawing.
        canvas.clipRect(clipBounds)
        canvas.drawPath(innerPath, paint)
        paint.color = ringColor
        paint.xfermode = mode
        canvas.drawPath(outerPath, paint)
        canvas.restoreToCount(saveCount)
    }


    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return clipBounds.width()
    }

    override fun getIntrinsicHeight(): Int {
        return clipBounds.height()
    }

}

/**
 * Attributes that are absent keep the drawable's defaults. A clip value outside (-1, 1) throws.
 * The mode is set only when present, so DST_OVER stays otherwise.
 */
fun newRingDrawable(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): RingDrawable {
    val rd = RingDrawable()
    applyThemeAndStyle(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
        R.styleable.RingDrawable,
        R.styleable.RingDrawable_rdb_style
    ) { ta ->
        rd.backgroundColor =
            ta.getColor(R.styleable.RingDrawable_rdb_background_color, rd.backgroundColor)
        rd.ringColor = ta.getColor(R.styleable.RingDrawable_rdb_ring_color, rd.ringColor)
        rd.ringWidth =
            ta.getDimensionPixelSize(R.styleable.RingDrawable_rdb_ring_width, rd.ringWidth)
        rd.radius = ta.getDimensionPixelSize(R.styleable.RingDrawable_rdb_radius, rd.radius)

        rd.clipX =
            ta.getFloat(R.styleable.RingDrawable_rdb_clipx, rd.clipX)
        rd.clipY =
            ta.getFloat(R.styleable.RingDrawable_rdb_clipy, rd.clipY)

        if (ta.hasValue(R.styleable.RingDrawable_rdb_mode))
            rd.setMode(ta.getInt(R.styleable.RingDrawable_rdb_mode, 0))

    }
    return rd
}
