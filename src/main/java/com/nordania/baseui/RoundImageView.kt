/*
 * Clips an image view's drawing to a rounded rectangle, either with a corner radius of half the
 * shorter side or with four separately set corner radii. The corner setters write into a radii
 * array, and the clip paths are built from it only in onMeasure, so any change to the shape
 * requests a layout as well as a redraw. Two paths are kept, one inset by padding and one covering
 * the whole view. onDraw picks between them with clipWithPadding and draws without clipping while
 * the chosen path is empty.
 */
package com.nordania.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.withClip
import kotlin.math.min

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPathWithPadding = Path()
    private val clipPathNoPadding = Path()
    /**
     * Corner radii in Path.addRoundRect order: an x and y pair each for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private val radii = FloatArray(8)

    var clipWithPadding: Boolean = true
        set(value) {
            // This only picks which prebuilt path onDraw uses, so no new layout is needed.
            field = value; invalidate()
        }

    var round: Boolean = false
        set(value) {
            field = value; requestLayout(); invalidate()
        }

    init {
        // Each corner attribute falls back to riv_radius, which itself defaults to 0 px.
        context.applyThemeAndStyle(attrs, defStyleAttr, 0, R.styleable.RoundImageView, 0) {
            round = it.getBoolean(R.styleable.RoundImageView_riv_round, false)
            clipWithPadding = it.getBoolean(R.styleable.RoundImageView_riv_clip_with_padding, true)
            val superRadius = it.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius, 0)
            leftTopRadius = it.getDimensionPixelSize(R.styleable.RoundImageView_riv_lt_radius, superRadius).toFloat()
            leftBottomRadius = it.getDimensionPixelSize(R.styleable.RoundImageView_riv_lb_radius, superRadius).toFloat()
            rightTopRadius = it.getDimensionPixelSize(R.styleable.RoundImageView_riv_rt_radius, superRadius).toFloat()
            rightBottomRadius = it.getDimensionPixelSize(R.styleable.RoundImageView_riv_rb_radius, superRadius).toFloat()
        }
    }

    var leftTopRadius = 0f
        set(value) {
            field = value
            radii[0] = value
            radii[1] = value
            requestLayout()
            invalidate()
        }

    var rightTopRadius = 0f
        set(value) {
            field = value
            radii[2] = value
            radii[3] = value
            requestLayout()
            invalidate()
        }

    var rightBottomRadius = 0f
        set(value) {
            field = value
            radii[4] = value
            radii[5] = value
            requestLayout()
            invalidate()
        }

    var leftBottomRadius = 0f
        set(value) {
            field = value
            radii[6] = value
            radii[7] = value
            requestLayout()
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        clipPathWithPadding.reset()
        clipPathNoPadding.reset()
        val w = measuredWidth
        val h = measuredHeight
        val paddingLeft = paddingLeft.toFloat()
        val paddingTop = paddingTop.toFloat()
        val paddingRight = paddingRight.toFloat()
        val paddingBottom = paddingBottom.toFloat()
        if (round) {
            // This is the integer half of the shorter measured side, e.g. 201 by 120 gives 60. In
            // this mode the padded path uses the same radius.
            val r = min(w, h) / 2
            // Both paths were reset above, so a zero size leaves them empty and onDraw skips
            // clipping.
            if (r <= 0) return
            clipPathWithPadding.addRoundRect(
                paddingLeft, paddingTop, w - paddingRight, h - paddingBottom,
                r.toFloat(), r.toFloat(), Path.Direction.CW
            )
            clipPathNoPadding.addRoundRect(
                0f, 0f, w.toFloat(), h.toFloat(),
                r.toFloat(), r.toFloat(), Path.Direction.CW
            )
        } else {
            clipPathWithPadding.addRoundRect(
                paddingLeft, paddingTop, w - paddingRight, h - paddingBottom,
                radii, Path.Direction.CW
            )
            clipPathNoPadding.addRoundRect(
                0f, 0f, w.toFloat(), h.toFloat(),
                radii, Path.Direction.CW
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        when {
            // withClip saves the canvas, clips it, draws the image and restores it, so the clip
            // does not carry into later drawing.
            clipWithPadding && !clipPathWithPadding.isEmpty -> {
                canvas.withClip(clipPathWithPadding) { super.onDraw(this) }
            }
            !clipWithPadding && !clipPathNoPadding.isEmpty -> {
                canvas.withClip(clipPathNoPadding) { super.onDraw(this) }
            }
            else -> {
                super.onDraw(canvas)
            }
        }
    }

}

/**
 * 设置是否圆角裁剪，同 [RoundImageView.round]
 */
fun RoundImageView.setRound(round: Boolean) {
    // This goes through the property setter, so the paths are rebuilt on the next layout.
    this.round = round
}
