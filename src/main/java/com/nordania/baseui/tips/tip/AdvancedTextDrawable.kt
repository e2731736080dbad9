package com.nordania.baseui.tips.tip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.text.StaticLayout
import android.text.TextPaint
import android.graphics.drawable.Drawable

/**
 * 提示的文字，按bounds的宽度换行
 */
open class AdvancedTextDrawable : Drawable() {

    var text: CharSequence? = null
        set(value) {
            field = value
            layout = null
            invalidateSelf()
        }

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var layout: StaticLayout? = null

    //note: override to change how the text is wrapped
    protected open fun createStaticLayout(): StaticLayout =
        StaticLayout.Builder.obtain(text!!, 0, text!!.length, paint, bounds.width()).build()

    /**
     * The layout is rebuilt only when the text or the bounds width changes.
     */
    private fun staticLayout(): StaticLayout? {
        if (text.isNullOrEmpty() || bounds.width() <= 0) return null
        return layout?.takeIf { it.width == bounds.width() } ?: createStaticLayout().also { layout = it }
    }

    /**
     * The height of the text wrapped to the current bounds width.
     */
    override fun getIntrinsicHeight(): Int = staticLayout()?.height ?: 0

    override fun draw(canvas: Canvas) {
        val l = staticLayout() ?: return
        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        l.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
