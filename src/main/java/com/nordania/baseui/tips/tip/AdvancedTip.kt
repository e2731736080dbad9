package com.nordania.baseui.tips.tip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import com.nordania.baseui.BOTTOM
import com.nordania.baseui.LEFT
import com.nordania.baseui.RIGHT
import com.nordania.baseui.TOP
import com.nordania.baseui.dp2Px
import com.nordania.baseui.sp2Px
import com.nordania.baseui.tips.TipLayer
import kotlin.math.ceil
import kotlin.math.min

/**
 * 气泡提示：圆角背景加文字，三角指向目标View
 *
 * [TipTaskPartInfo.direction] 是三角所在的边（[LEFT]/[TOP]/[RIGHT]/[BOTTOM]），例如 [TOP]：提示在目标下方。
 * preTx/preTy 是提示相对于紧贴目标的位置的偏移
 */
open class AdvancedTip : IAdvancedTip, Touchable {

    internal var layer: TipLayer? = null
    internal lateinit var info: TipTaskPartInfo
    internal var showTriangle = true

    private var textDrawable: AdvancedTextDrawable? = null
    private var onTipHideListener: OnTipHideListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xF0333333.toInt() }
    private val body = RectF()
    private val path = Path()

    //note: override when you want to use custom text drawable
    protected open fun newTextDrawable(): AdvancedTextDrawable = AdvancedTextDrawable()

    override fun setOnTipHideListener(l: OnTipHideListener?) {
        onTipHideListener = l
    }

    override fun hide() {
        layer?.removeTip(this)
    }

    /**
     * Called by the layer after the tip is removed from it.
     */
    internal fun onHidden() {
        layer = null
        onTipHideListener?.onHide(this)
    }

    override fun isTouched(x: Float, y: Float): Boolean = body.contains(x, y)

    /**
     * Places the tip beside [target] (in layer coordinates), kept inside a layer of [width] x [height].
     */
    internal fun layout(context: Context, target: Rect, width: Int, height: Int) {
        val padding = 12f.dp2Px(context)
        val margin = 8f.dp2Px(context)
        val radius = 6f.dp2Px(context).toFloat()
        val triangle = if (showTriangle) 7f.dp2Px(context).toFloat() else 0f
        val td = textDrawable ?: newTextDrawable().also {
            it.paint.color = 0xFFFFFFFF.toInt()
            it.paint.textSize = 14f.sp2Px(context).toFloat()
            it.text = info.text
            textDrawable = it
        }
        // The text takes its widest line, at most the layer width minus margins and padding.
        val textWidth = min(
            ceil(Layout.getDesiredWidth(info.text, td.paint)).toInt(),
            width - 2 * (margin + padding)
        ).coerceAtLeast(1)
        td.setBounds(0, 0, textWidth, 0)
        val w = textWidth + 2f * padding
        val h = td.intrinsicHeight + 2f * padding
        var left = when (info.direction) {
            LEFT -> target.right.toFloat()
            RIGHT -> target.left - w
            else -> target.exactCenterX() - w / 2
        } + info.preTx
        var top = when (info.direction) {
            TOP -> target.bottom.toFloat()
            BOTTOM -> target.top - h
            else -> target.exactCenterY() - h / 2
        } + info.preTy
        left = left.coerceIn(margin.toFloat(), (width - margin - w).coerceAtLeast(margin.toFloat()))
        top = top.coerceIn(margin.toFloat(), (height - margin - h).coerceAtLeast(margin.toFloat()))
        body.set(left, top, left + w, top + h)
        td.setBounds((left + padding).toInt(), (top + padding).toInt(), (left + padding).toInt() + textWidth, (top + h - padding).toInt())

        path.reset()
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        if (triangle > 0) {
            // The apex points at the target's centre, the base stays on the straight part of the edge.
            val edge = radius + triangle
            val x = if (body.width() > 2 * edge) target.exactCenterX().coerceIn(body.left + edge, body.right - edge) else body.centerX()
            val y = if (body.height() > 2 * edge) target.exactCenterY().coerceIn(body.top + edge, body.bottom - edge) else body.centerY()
            when (info.direction) {
                TOP -> triangle(x - triangle, body.top, x, body.top - triangle, x + triangle, body.top)
                BOTTOM -> triangle(x - triangle, body.bottom, x, body.bottom + triangle, x + triangle, body.bottom)
                LEFT -> triangle(body.left, y - triangle, body.left - triangle, y, body.left, y + triangle)
                RIGHT -> triangle(body.right, y - triangle, body.right + triangle, y, body.right, y + triangle)
            }
        }
    }

    private fun triangle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
    }

    internal fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        textDrawable?.draw(canvas)
    }
}
