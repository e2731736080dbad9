/*
 * Draws a vertical A to Z index strip, highlights the letter under the finger and passes that
 * letter to a listener while it is pressed or dragged. setTextSize fills the per-letter widths and
 * font metrics that onMeasure, onDraw and onTouchEvent all rely on, so each row is textHeight plus
 * twice letterPaddingVertical tall. onTouchEvent maps the touch Y to a row index in touchItem and
 * invalidates. onDraw then shows that row either in selectedColor or over a rounded selectedColor
 * square, depending on selectDrawType. Lifting or cancelling the touch resets touchItem to -1.
 */
package com.nordania.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 导航的字母
 */
private val charactors = Array(26) { ('A' + it).toString() }

/**
 * 侧边字母表导航
 */
class SideLetterBar : View {
    /**
     * One paint is shared by measuring and drawing. Its text size changes only through
     * setTextSize, and onDraw switches its color for each letter.
     */
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled by setTextSize and read by textHeight, textTop, textTopMore and textBottom to get row
     * height, baselines and touch rows.
     */
    private val font: Paint.FontMetrics = Paint.FontMetrics() //字体信息
    /**
     * Index i holds the pixel width of the i-th letter, used to center each letter horizontally.
     */
    private val charsWidth: FloatArray = FloatArray(charactors.size) //存储每个字符宽度

    /**
     * Used as the content width in onMeasure when the width is not exact.
     */
    private var maxCharsWidth = 0f//最大字符宽度
    /**
     * -0x1a1a1b is the ARGB int 0xFFE5E5E5, an opaque light gray; the selected default -0x3b3b3c
     * is 0xFFC4C4C4.
     */
    var defaultColor = -0x1a1a1b//默认字体颜色，默认浅灰色
    var selectedColor = -0x3b3b3c//选中characters的颜色，默认灰色
    var letterPaddingVertical = 0f//字母的竖直间距

    //选中类型背景或者前景颜色
    var selectDrawType = DrawType.Background

    //选中后绘制时，宽度向2边扩展的值
    var backgroundExpand = 5f

    //选中后绘制的圆角
    var backgroundRadius = 5f

    /**
     * Index of the highlighted letter, or -1 for none; written by onTouchEvent and read by onDraw.
     */
    private var touchItem = -1//选中字母

    constructor(context: Context) : this(context, null) //调用两个参数的构造函数

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    ) //调用三个参数的构造函数

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    ) //调用4个参数的构造函数

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Inside this callback the dimension reads fall back to 0 when their attribute is absent,
        // which replaces the 5f field defaults of backgroundExpand and backgroundRadius.
        applyThemeAndStyle(context, attrs, defStyleAttr, defStyleRes, R.styleable.SideLetterBar, R.styleable.SideLetterBar_slb_style) { array ->
            defaultColor = array.getColor(R.styleable.SideLetterBar_slb_default_color, -0x1a1a1b)
            selectedColor = array.getColor(R.styleable.SideLetterBar_slb_selected_color, -0x3b3b3c)
            val index = array.getInt(R.styleable.SideLetterBar_slb_selected_type, DrawType.Background.ordinal)
            // The attribute's int is used as a DrawType ordinal, so a value outside the enum's
            // range throws.
            selectDrawType = DrawType.values()[index]
            backgroundExpand = array.getDimensionPixelSize(R.styleable.SideLetterBar_slb_expand, 0).toFloat()
            backgroundRadius = array.getDimensionPixelSize(R.styleable.SideLetterBar_slb_radius, 0).toFloat()
            letterPaddingVertical = array.getDimensionPixelSize(R.styleable.SideLetterBar_slb_letter_padding, 0).toFloat()
            // The fallback of 10 is already in pixels, and the size is passed with COMPLEX_UNIT_PX
            // so it is not scaled again.
            val textSize = array.getDimensionPixelSize(R.styleable.SideLetterBar_slb_text_size, 10)
            setTextSize(textSize.toFloat(), TypedValue.COMPLEX_UNIT_PX)
        }
    }

    /**
     * 设置文本字体大小
     *
     * textSizeValue : 大小值
     */
    fun setTextSize(textSizeValue: Float, typeValue: Int = TypedValue.COMPLEX_UNIT_SP) {
        // applyDimension converts the value to pixels; for example, 12 in the default sp unit with
        // a scaled density of 2 gives 24 px. Widths and font metrics are recomputed here because
        // measuring, drawing and touch mapping all depend on them.
        mPaint.textSize = TypedValue.applyDimension(typeValue, textSizeValue, resources.displayMetrics)
        for (i in charactors.indices) {
            charsWidth[i] = mPaint.measureText(charactors[i])
            maxCharsWidth = Math.max(maxCharsWidth, charsWidth[i])
        }
        mPaint.getFontMetrics(font)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var sizeWidth = MeasureSpec.getSize(widthMeasureSpec)

        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Width is the widest letter plus horizontal padding unless the size is exact. For
        // example, maxCharsWidth 20.6 with padding 4 and 4 gives 28 after toInt truncates, and
        // AT_MOST caps that at the offered size.
        when (modeWidth) {
            MeasureSpec.AT_MOST -> sizeWidth = Math.min(
                (maxCharsWidth + paddingLeft + paddingRight).toInt(),
                sizeWidth
            )

            MeasureSpec.EXACTLY -> {}//精准大小就用规定大小
            else -> sizeWidth = (maxCharsWidth + paddingLeft + paddingRight).toInt()
        }
        // Content height is 26 rows of textHeight plus 2 × letterPaddingVertical each, plus the
        // descent of the last glyph. With textHeight 30, padding 5, descent 7 and no view padding
        // that is 780 + 260 + 7 = 1047.
        when (modeHeight) {
            MeasureSpec.AT_MOST -> sizeHeight = Math.min(
                (paddingTop +
                        paddingBottom +
                        charactors.size * textHeight() +
                        charactors.size * 2 * letterPaddingVertical + textBottom()).toInt(), sizeHeight
            )

            MeasureSpec.EXACTLY -> {}//精准大小就用规定大小
            else -> sizeHeight = (paddingTop +
                    paddingBottom +
                    charactors.size * textHeight() +
                    charactors.size * 2 * letterPaddingVertical + textBottom()).toInt()
        }
        setMeasuredDimension(sizeWidth, sizeHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val x = paddingLeft.toFloat()
        val y = paddingTop.toFloat()
        // The translation and its save/restore are only needed when there is top or left padding.
        val saveLoaction = !(x == 0f && y == 0f)
        if (saveLoaction) {
            canvas.save()
            canvas.translate(x, y)
        }

        //可绘制宽度
        val availableWidth = width - x - paddingRight

        // Both branches place row i's baseline at (i + 1) × textHeight + (2i + 1) ×
        // letterPaddingVertical − textTopMore, the bottom of the row's text band minus
        // textTopMore. For i = 2, textHeight 30 and padding 5, the first two terms give 90 + 25 =
        // 115. Foreground mode only recolors the touched letter.
        when (selectDrawType) {
            DrawType.Foreground -> for (i in charactors.indices) {
                //设置前景显示颜色
                //选中和非选中颜色不同
                mPaint.color = if (i == touchItem) selectedColor else defaultColor
                //可绘制宽度居中，向右平移
                val roundX = x + (availableWidth - charsWidth[i]) / 2
                //本次绘制基准Y点
                val roundY = (i + 1) * textHeight() + (2 * i + 1) * letterPaddingVertical - textTopMore()
                canvas.drawText(charactors[i], roundX, roundY, mPaint)
            }

            DrawType.Background -> {
                // Background mode draws every letter in defaultColor and paints only the rounded
                // square behind the touched letter in selectedColor.
                mPaint.color = defaultColor
                for (i in charactors.indices) {
                    //可绘制宽度居中，向右平移
                    val charX = x + (availableWidth - charsWidth[i]) / 2

                    //本次绘制基准Y点
                    val roundY = (i + 1) * textHeight() + (2 * i + 1) * letterPaddingVertical - textTopMore()

                    //绘制背景
                    if (i == touchItem) {
                        // The square's side is max(letter width, textHeight) + backgroundExpand;
                        // for example, 18, 30 and 5 give 35. backY starts at roundY + ascent, the
                        // top of the text band, and moves up by (35 − 30) / 2 = 2.5 so the square
                        // is centered on that band.
                        mPaint.color = selectedColor

                        //选中底色宽度，让底色从字母中心向4个方向扩大
                        val backWidth = Math.max(charsWidth[i], textHeight()) + backgroundExpand
                        //底色锚点X
                        val backX = x + (availableWidth - backWidth) / 2
                        //底色锚点Y
                        val backY = roundY + textTop() - (backWidth - textHeight()) / 2
                        //绘制选中背景
                        canvas.drawRoundRect(
                            backX,
                            backY,
                            backX + backWidth,
                            backY + backWidth,
                            backgroundRadius,
                            backgroundRadius,
                            mPaint
                        )

                        //恢复字体颜色
                        mPaint.color = defaultColor
                    }
                    //绘制字母
                    canvas.drawText(charactors[i], charX, roundY, mPaint)
                }
            }
        }

        if (saveLoaction) {
            //复原canvas位置信息
            canvas.restore()
        }
    }

    /**
     * 返回制定的文字高度：字体高度，没有间隔
     *
     * @return
     */
    private fun textHeight(): Float {
        // ascent is negative, so for example ascent −24 and descent 6 give 30.
        return font.descent - font.ascent
    }

    private fun textTop(): Float {
        return font.ascent
    }

    private fun textTopMore(): Float {
        // top lies at or above ascent, so ascent − top is the extra room the font reserves above
        // ascent, and leading is subtracted from that as well.
        return font.ascent - font.top - font.leading
    }

    private fun textBottom(): Float {
        return font.descent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //业务不同，一般只显示字母的部分，空余部分不能点击
        when (event.action) {
            // Down and move are always consumed with true so that later moves keep arriving; a
            // touch inside the top or bottom padding is consumed without changing the selection.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val y = event.y //字母选中时的Y
                val paddingTop = paddingTop
                val paddingBottom = paddingBottom
                val height = height
                //只响应内边距以内的区域
                if (y < paddingTop ||
                    y > height - paddingBottom
                ) {
                    return true
                }
                // Example: y 120, paddingTop 10, textHeight 30 and padding 5 give 110 / 40 = 2.75,
                // truncated to 2, which is "C". Below the last row the index can reach 26 or more;
                // then the listener is not called and no letter is drawn highlighted.
                touchItem = ((y - paddingTop) / (textHeight() + 2 * letterPaddingVertical)).toInt()//按触摸位置计算字母下标
                if (touchItem >= 0 && touchItem < charactors.size) {
                    listener?.invoke(charactors[touchItem])
                }
                invalidate()
                return true
            }

            // Clearing the selection removes the highlight, and these events then fall through to
            // super.onTouchEvent.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touchItem = -1
                invalidate()//清除选中状态
            }
        }
        return super.onTouchEvent(event)
    }

    //回调接口
    private var listener: ((String) -> Unit)? = null

    //主程序中对外暴露的setter
    fun setItemSelectedListener(listener: ((String) -> Unit)?) {
        // Passing null removes the callback. Otherwise it receives the letter string, such as "C",
        // on each down or move that lands on a letter row.
        this.listener = listener
    }
}
