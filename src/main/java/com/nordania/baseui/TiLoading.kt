package com.nordania.baseui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.min

/*
* 加载进度条
* @param cicleRadius 原型半径
* @param margin 圆之间间隔
* @param maxOffset y坐标中心开始，最大偏移量
* */
internal class TiLoading : Drawable(), ITiLoading {


    /*
   * 加载进度（Y轴偏移）的 原理动画
   *      /\   py1!: -1
   *     .  .
   *    .    .
   *   .      .
   *  .        .
   * *          *  py3!: -0.7
   *  - - - - - - - - - - - - - - - - - - py0 中心线
   *  .        .
   *   .      .
   *    .     .
   *     .  .
   *      /\  py2!: 1
   *
   *   p1是中心 到 py1 的距离占比（上升为负）
   *   p2是py1 到 py2 的距离占比
   *   p3是py2 到 py3 的距离占比
   *   p4是py3 到 py0 的距离占比
   * */
    private val py1 = -1f // -1
    /**
     * py values are fractions of maxOffset, since draw multiplies each offset by it. Negative
     * moves a circle up, because canvas y grows downward.
     */
    private val py2 = 1f

    private val py3 = -0.7f // -0.7
    private val p1 = 0.2f
    private val p2 = 0.3f
    private val p3 = 0.3f
    private val p12 = p1 + p2
    private val p123 = p1 + p2 + p3
    /**
     * Makes the four segments sum to 1, so calculate returns to 0 exactly at p = 1. Here p4 = 1 -
     * 0.8 = 0.2.
     */
    private val p4 = 1 - (p1 + p2 + p3)

    // 控制动画时间 1~3倍的占比
    // |______|_____|____|
    // 0               1
    private val eachDuration = 0.6f // 每次动画播放的时间，占外层动画器时间的比例

    /**
     * With 0.6 and 0.17, the circles start at 0, 0.17 and 0.34 of the cycle and finish at 0.6,
     * 0.77 and 0.94. All three rest for the last 0.06.
     */
    private val eachDelay = 0.17f// 每个动画 延迟播放的时间 比例值

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 三个圆的，Y坐标偏移量
    private val offsets = FloatArray(3)

    // 起点，X坐标的上下文中心
    private val startPoint = FloatArray(2)

    override var color: Int = 0xFFC4C4C4.toInt()
        set(value) {
            field = value
            paint.color = value
        }


    /*
    * 圆圈半径
    * */
    override var cicleRadius: Float = 64f

    /*

    * 圆圈间隔距离
    * */
    override var margin: Float = 24f

    /*
    * y坐标中心开始，最大偏移距离
    * */
    override var maxOffset = 220f


    init {
        paint.style = Paint.Style.FILL
        color = 0xFFC4C4C4.toInt()
    }


    /*
    * 动画进度
    * @param p 0~1
    * */
    override fun animPercent(p: Float) {
        // Clamps input to 0..1, so values outside the animator range never extrapolate.
        val real = max(0f, min(p, 1f))

        // 第一个 动画
        calculate(real / eachDuration, 0)// 一次动画

        val circle2Percent = real - eachDelay
        if (circle2Percent > 0f) {
            // 第二个动画 延迟了 eachDelay 倍数的 1次动画
            calculate(circle2Percent / eachDuration, 1) // 2次动画
            val circle3Percent = circle2Percent - eachDelay
            if (circle3Percent > 0f) {
                // 第3个动画 延迟了 eachDelay 倍数的 2次动画
                calculate(circle3Percent / eachDuration, 2) // 3次动画
            } else {
                // Later circles are reset to 0 until their delay passes. Otherwise they keep the
                // offset from the previous cycle when the animator restarts.
                calculate(0f, 2)
            }

            invalidateSelf()
            return
        }
        calculate(0f, 1)
        calculate(0f, 2)
        invalidateSelf()
    }


    /*
    * p 快慢中可控制的原始进度
    * pos 是第几个圆，三个中哪一个
    * */
    private fun calculate(p: Float, pos: Int) {

        // Example: p = 0.1 gives -1 * 0.5 = -0.5, which is 110 px up with maxOffset 220.
        if (p <= p1) {
            // 第1段 线性动画 中心到 py1
            offsets[pos] = (py1 * (p / p1))
        } else if (p <= p12) {
            // 第2段 线性动画 py1 到 py2
            // 处理 p
            offsets[pos] = (py1 + (p - p1) * (py2 - py1) / p2)
        } else if (p <= p123) {
            // 第3段 线性动画 py2 到 py3
            offsets[pos] = (py2 + (p - p12) * (py3 - py2) / p3)
        } else if (p < 1f) {
            // 第4段 线性动画 py3 到 结束
            offsets[pos] = (py3 - (p - p123) * py3 / p4)
        } else {
            // The first circle's p reaches 1 / 0.6 ≈ 1.67, so anything past 1 must hold at rest.
            offsets[pos] = 0f
        }
    }

    /*边界变化，由系统控制*/
    override fun onBoundsChange(bounds: Rect) {
        val boundW = bounds.width()
        val intrinsicWidth = intrinsicWidth
        // x is relative to the canvas origin and ignores bounds.left, so the caller translates by
        // the left edge. Narrower bounds give a negative lead, and the row overflows both sides
        // evenly.
        startPoint[0] =
            if (intrinsicWidth == boundW) cicleRadius else (boundW - intrinsicWidth) / 2 + cicleRadius
        // Circles swing by ±maxOffset around this vertical centre.
        startPoint[1] = bounds.height() / 2f
    }

    /*绘制圆圈，由系统控制*/
    override fun draw(canvas: Canvas) {
        for (i in 0..2) {
            canvas.drawCircle(
                startPoint[0] + i * (margin + cicleRadius * 2),
                startPoint[1] + offsets[i] * maxOffset,
                cicleRadius, paint
            )
        }
    }

    /**
     * Three diameters plus two gaps: 64 * 6 + 24 * 2 = 432.
     */
    override fun getIntrinsicWidth(): Int = (cicleRadius * 6 + margin * 2).toInt()

    /**
     * Room for a circle at either extreme: (64 + 220) * 2 = 568.
     */
    override fun getIntrinsicHeight(): Int = ((cicleRadius + maxOffset) * 2).toInt()

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
