/*
 * Hosts the TiLoading drawable in a View and drives it with a linear ValueAnimator that sweeps 0
 * to 1 each cycle. Each frame goes through onAnimationUpdate into the drawable's animPercent, and
 * its invalidateSelf reaches this view through the drawable callback. The color, radius, margin
 * and offset properties delegate to the drawable and are seeded from XML attributes at
 * construction. Measurement sizes the view from the drawable's intrinsic size plus padding.
 */
package com.nordania.baseui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

class TiLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), ITiLoading, ValueAnimator.AnimatorUpdateListener, Animatable {

    // drawable
    private val tiLoading = TiLoading()

    override var color: Int
        get() = tiLoading.color
        set(value) {
            tiLoading.color = value
        }

    override var cicleRadius: Float
        get() = tiLoading.cicleRadius
        set(value) {
            tiLoading.cicleRadius = value
        }

    override var margin: Float
        get() = tiLoading.margin
        set(value) {
            tiLoading.margin = value
        }

    override var maxOffset: Float
        get() = tiLoading.maxOffset
        set(value) {
            tiLoading.maxOffset = value
        }

    override fun animPercent(p: Float) {
        // The drawable clamps p to 0..1 and staggers the dots: the first finishes its bounce at p
        // = 0.6, the second at 0.77 and the third at 0.94, and each then rests at offset 0 until
        // the cycle restarts.
        tiLoading.animPercent(p)
    }

    // 动画器
    private val anim = ValueAnimator()

    /*设置动画时间*/
    fun animDuration(ms: Long) {
        anim.duration = ms
    }

    fun repeat(forevery: Boolean = true) {
        anim.repeatCount =
            if (forevery) ValueAnimator.INFINITE else 0
    }

    init {
        // Lets the drawable's invalidateSelf reach this view; View.invalidateDrawable redraws only
        // if verifyDrawable accepts the drawable, which the override below ensures.
        tiLoading.callback = this
        anim.addUpdateListener(this)
        // Values 0 to 1 make animatedValue a Float percent, which onAnimationUpdate casts
        // directly.
        anim.setFloatValues(0f, 1f)
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ValueAnimator.RESTART

        applyThemeAndStyle(
            context,
            attrs,
            defStyleAttr,
            defStyleRes,
            R.styleable.TiLoadingView,
            R.styleable.TiLoadingView_tilv_style
        ) {
            color = it.getColor(R.styleable.TiLoadingView_tilv_color, color)
            cicleRadius =
                it.getDimensionPixelSize(R.styleable.TiLoadingView_tilv_radius, cicleRadius.toInt())
                    .toFloat()
            margin =
                it.getDimensionPixelSize(R.styleable.TiLoadingView_tilv_margin, margin.toInt())
                    .toFloat()
            maxOffset =
                it.getDimensionPixelSize(
                    R.styleable.TiLoadingView_tilv_max_offset,
                    maxOffset.toInt()
                ).toFloat()
            // Defaults to 1300 ms for one full cycle of all three bounces; a false repeat sets
            // repeatCount 0, so one cycle plays.
            animDuration(it.getInt(R.styleable.TiLoadingView_tilv_anim_duration, 1300).toLong())
            repeat(it.getBoolean(R.styleable.TiLoadingView_tilv_repeat, true))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        var w = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)
        when (modeW) {
            MeasureSpec.UNSPECIFIED -> {
                w = tiLoading.intrinsicWidth + paddingLeft + paddingRight
            }
            MeasureSpec.EXACTLY -> {
                // do nothing
            }
            else -> {
                // AT_MOST: with radius 64, margin 24 and no padding the intrinsic width is
                // 64*6+24*2 = 432, so a 600 px limit yields 432.
                w = min(w, (tiLoading.intrinsicWidth + paddingLeft + paddingRight))
            }
        }
        when (modeH) {
            MeasureSpec.UNSPECIFIED -> {
                h = tiLoading.intrinsicHeight + paddingTop + paddingBottom
            }
            MeasureSpec.EXACTLY -> {
                // do nothing
            }
            else -> {
                // Likewise radius 64 and maxOffset 220 give (64+220)*2 = 568, room for a dot at
                // full offset either way.
                h = min(h, tiLoading.intrinsicHeight + paddingTop + paddingBottom)
            }
        }

        setMeasuredDimension(w, h)

        // The drawable uses only the bounds' width and height to center the dots, so the padding
        // offset comes from the translate in onDraw.
        tiLoading.setBounds(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val px = paddingLeft
        val py = paddingTop
        val hasPadding = px != 0 || py != 0
        if (hasPadding) {
            canvas.save()
            canvas.translate((px.toFloat()), (py.toFloat()))
        }
        tiLoading.draw(canvas)
        if (hasPadding) {
            canvas.restore()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who == tiLoading
    }

    /*接收动画刷新时间*/
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val realPercent = animation.animatedValue as Float
        animPercent(realPercent)
    }

    // Set when detaching cancels a running animation, so attaching again resumes it.
    private var resumeOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            anim.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Read before cancel, since cancel makes isRunning false.
        resumeOnAttach = anim.isRunning
        anim.cancel()
        super.onDetachedFromWindow()
    }

    override fun start() {
        anim.start()
    }

    override fun stop() {
        // Cleared so an explicit stop is not undone by a later reattach.
        resumeOnAttach = false
        anim.cancel()
    }

    override fun isRunning(): Boolean {
        return anim.isRunning
    }
}
