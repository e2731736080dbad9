/*
 * A two-state switch built on CompoundButton that draws its own rounded track and a sliding thumb,
 * with optional text on the thumb. onMeasure sizes the view and calls initRect, which fixes the
 * track and thumb rectangles and the thumb's travel range minSliderX..maxSliderX. The thumb's
 * position is the offset sliderX from its resting rectangle. Touch handling and the ValueAnimator
 * both move it through sliderX's clamping setter, which redraws. On release, a tap or a long
 * enough drag flips isChecked. setChecked then animates the thumb from where it is to the end of
 * its range.
 */
package com.nordania.baseui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.CompoundButton

/**
 * Values for switchType: TYPE_ANDROID draws an inset track with a full-height shadowed thumb, and
 * TYPE_IOS draws a full track with a thumb inset by sliderPadding.
 */
const val TYPE_ANDROID = 0
const val TYPE_IOS = 1

/**
 * Touch states: idle, finger down but not yet dragging, and dragging the thumb.
 */
private const val TOUCH_MODE_IDLE = 0
private const val TOUCH_MODE_DOWN = 1
private const val TOUCH_MODE_DRAGGING = 2
/**
 * Pixel and millisecond thresholds used by actionMove: 6 px of travel starts a drag, later moves
 * under 2 px are ignored, and no drag starts within 80 ms of the down event.
 */
private const val MIN_OFFSET_DISTANCE = 2
private const val MIN_START_DISTANCE = 6
private const val MIN_OFFSET_MILL = 80

/**
 *
 * attrs属性设置
 *
TISwitch Attributes
 *
msb_slider_padding      滑块与边框间的距离
msb_slider_checked_color     滑块在开启状态时的颜色
msb_slider_normal_color    滑块在关闭状态时的颜色
msb_switch_checked_color   开关在开启状态时的颜色
msb_switch_normal_color    开关在关闭状态时的颜色
msb_need_click_sound     点击时是否需要声音
msb_slide_type       开关滑动类型，是否能通过滑动控制开关
msb_switch_type       开关类型，绘制开关时使用
msb_slider_text      滑块上的字符串
msb_slider_text_color     滑块字符串的颜色
msb_slider_text_selected_color    滑块字符串选中的颜色
msb_slider_text_size     滑块字符串字体大小
msb_slider_multiple        滑块宽度乘积
 *
 */
class TISwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CompoundButton(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Requested track size in pixels; initRect overwrites both with the size that actually fits,
     * so a smaller measure also shrinks later measures.
     */
    var switchWidth: Int = 0
    var switchHeight: Int = 0
    var maxSliderX: Float = 0.toFloat() //开启时滑块的 x轴坐标
        private set
    /**
     * Never assigned here, so it stays 0: the off position is the thumb's resting rectangle with
     * no offset.
     */
    var minSliderX: Float = 0.toFloat() //关闭时滑块的 x轴坐标
        private set
    /**
     * Holds one of the TOUCH_MODE_* values; reset to idle on every ACTION_UP.
     */
    private var touchState: Int = 0 //点击状态
    var sliderWidth: Int = 0//滑块宽度
        private set

    /**
     * Created lazily by the first animated reset and reused for every later animation.
     */
    private var sliderAnim: ValueAnimator? = null

    var onSlideScrollListener: OnSlideScrollListener? = null

    /**
     * Shared by track, thumb and text drawing, so each draw step sets its own color, shadow and
     * text size before use.
     */
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val switchRectF = RectF()
    /**
     * Track rectangle as drawn: the same as switchRectF for TYPE_IOS, and inset by sliderPadding
     * on all sides for TYPE_ANDROID.
     */
    private val switchDrawRectF = RectF()
    /**
     * Thumb rectangle at offset 0; sliderDrawRectF is this shifted right by sliderX before each
     * draw.
     */
    private val sliderRectF = RectF()
    private val sliderDrawRectF = RectF()
    /**
     * Thumb-local x of the last handled touch point (see getLocalXInSlider); actionUp and
     * canSlideByClick read it.
     */
    private var downX: Float = 0.toFloat()
    private var downMill: Long = 0
    /**
     * Set between animation start and end or cancel.
     */
    private var inAnim = false
    private var inTouch = false

    /**
     * Thumb width is sliderWidth times this factor, so values above 1 give a pill-shaped thumb and
     * shorten its travel.
     */
    var multipleSliderW = 1f
    /**
     * When false, any ACTION_UP simply toggles and moves are ignored.
     */
    var canSlide = true
    var switchType: Int = TYPE_IOS
        set(type) {
            // TYPE_ANDROID thumbs are drawn with a shadow layer, and that type is rendered on a
            // software layer; the rectangles are only recomputed at the next measure.
            if (type == TYPE_ANDROID)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            else
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            field = type
        }
    /**
     * 滑块与边框的距离（左上右下相同）
     */
    var sliderPadding = 10
        set(padding) {
            // Only redraws; the thumb geometry that depends on the padding is recomputed by
            // initRect at the next measure.
            field = padding
            invalidate()//滑块padding修改时，重新绘制
        }

    /**
     * 开关未开启(关闭状态)时开关的颜色
     */
    var switchNormalColor: Int = Color.WHITE
        set(normalColor) {
            field = normalColor
            invalidate()
        }
    /**
     * 开关开启时的颜色
     */
    var switchCheckedColor: Int = Color.BLUE
        set(checkedColor)  {
            field = checkedColor
            invalidate()
        }

    /**
     * 滑块未选中(关闭状态)时的颜色
     */
    var sliderNormalColor: Int = Color.GRAY
        set(normalColor)  {
            field = normalColor
            invalidate()
        }

    /**
     * 滑块选中(开启状态)时的颜色
     */
    var sliderCheckedColor: Int = Color.YELLOW
        set(checkedColor) {
            field = checkedColor
            invalidate()
        }

    /**
     * Read only when sliderAnim is first created, so later changes to it or to mInterpolator do
     * not affect an existing animator.
     */
    var duration = 200//动画长度

    var mInterpolator: Interpolator = AccelerateInterpolator()
    /**
     * Fraction of switchWidth the thumb must pass during a drag to flip the state; see
     * canSlideByClick.
     */
    var minChangeDistanceScale = 0.5f //开关切换触摸释放距离，默认50%

    /**
     * 滑块上字体的大小
     */
    var sliderTextSize = 10f
        set(size) {
            field = size
            invalidate()
        }

    /**
     * 滑块上字体的默认颜色
     */
    var sliderTextColor: Int = Color.WHITE
        set(textColor)  {
            field = textColor
            invalidate()
        }

    /**
     * 滑块上字体的选中颜色
     */
    var sliderTextSelectedColor: Int = Color.WHITE

    /**
     * 滑块上的字体
     */
    var sliderText: String? = null
        set(text)  {
            field = text
            invalidate()
        }

    /**
     * Plays the standard click sound on every toggle made by touch.
     */
    private var needClickSound: Boolean = true

    /**
     * Both end and cancel clear inAnim and report animEnd, so the listener learns that motion
     * stopped either way.
     */
    private val animatorListener = object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            inAnim = true
            onSlideScrollListener?.animStart()
        }

        override fun onAnimationEnd(animation: Animator) {
            inAnim = false
            onSlideScrollListener?.animEnd()
        }

        override fun onAnimationCancel(animation: Animator) {
            inAnim = false
            onSlideScrollListener?.animEnd()
        }

    }

    /**
     * Each animation frame goes through the sliderX setter, so animated values are clamped,
     * reported and redrawn like drag values.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        sliderX = it.animatedValue as Float
    }

    /**
     * Attribute values reach this view through initStyle, which is passed as the callback.
     */
    init {
        val styleable = R.styleable.TISwitch
        applyThemeAndStyle(context, attrs, defStyleAttr, defStyleRes, styleable, R.styleable.TISwitch_msb_style,
            ::initStyle)
    }

    /**
     * The thumb is moved only when the state really changes. It animates from its current offset
     * once the view has a width, and before layout it jumps straight to the end position. Example:
     * unchecked with sliderX 0 and maxSliderX 50, setChecked(true, true) animates 0 to 50.
     */
    fun setChecked(checked: Boolean, anim: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed) {
            if (anim && width > 0)
                reset(isChecked, sliderX)
            else
                reset(isChecked)
        }
    }

    /**
     * Visits only the attributes present in the TypedArray, and each keeps the current value as
     * its default. The property setters run here, so color and text changes also invalidate.
     */
    internal fun initStyle(appearance: TypedArray) {
        val n = appearance.indexCount
        for (i in 0 until n) {
            val attr = appearance.getIndex(i)
            if (attr == R.styleable.TISwitch_msb_switch_width) {// default pixels.
                switchWidth = appearance.getDimensionPixelOffset(attr, switchWidth)
            } else if (attr == R.styleable.TISwitch_msb_switch_height) {// default pixels.
                switchHeight = appearance.getDimensionPixelOffset(attr, switchHeight)
            } else if (attr == R.styleable.TISwitch_msb_slider_padding) {// default pixels.
                sliderPadding = appearance.getDimensionPixelOffset(attr, sliderPadding)
            } else if (attr == R.styleable.TISwitch_msb_slider_checked_color) {
                sliderCheckedColor = appearance.getColor(attr, sliderCheckedColor)
            } else if (attr == R.styleable.TISwitch_msb_slider_normal_color) {
                sliderNormalColor = appearance.getColor(attr, sliderNormalColor)
            } else if (attr == R.styleable.TISwitch_msb_switch_checked_color) {
                switchCheckedColor = appearance.getColor(attr, switchCheckedColor)
            } else if (attr == R.styleable.TISwitch_msb_switch_normal_color) {
                switchNormalColor = appearance.getColor(attr, switchNormalColor)
            } else if (attr == R.styleable.TISwitch_msb_need_click_sound) {
                needClickSound = appearance.getBoolean(attr, needClickSound)
            } else if (attr == R.styleable.TISwitch_msb_slide_type) {
                // Only the integer 1 enables sliding; any other value disables it.
                canSlide = appearance.getInt(attr, if (canSlide) 1 else 0) == 1
            } else if (attr == R.styleable.TISwitch_msb_switch_type) {
                switchType = appearance.getInt(attr, switchType)
            } else if (attr == R.styleable.TISwitch_msb_slider_text) {
                sliderText = appearance.getString(attr)
            } else if (attr == R.styleable.TISwitch_msb_slider_text_color) {
                sliderTextColor = appearance.getColor(attr, sliderTextColor)
            } else if (attr == R.styleable.TISwitch_msb_slider_text_selected_color) {
                sliderTextSelectedColor = appearance.getColor(attr, sliderTextSelectedColor)
            } else if (attr == R.styleable.TISwitch_msb_slider_text_size) {// default pixels.
                // Rounded to whole pixels by getDimensionPixelSize.
                sliderTextSize = appearance.getDimensionPixelSize(attr, sliderTextSize.toInt()).toFloat()
            } else if (attr == R.styleable.TISwitch_msb_slider_multiple) {
                multipleSliderW = appearance.getFloat(attr, multipleSliderW)
            }
        }
    }

    /**
     * Never measures smaller than the compound paddings plus the requested track size. The
     * geometry is rebuilt after every measure because it depends on the measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureX = compoundPaddingRight + compoundPaddingLeft + switchWidth
        val measureY = compoundPaddingTop + compoundPaddingBottom + switchHeight
        val measuredX = Math.max(measureX, measuredWidth)
        val measuredY = Math.max(measureY, measuredHeight)
        setMeasuredDimension(measuredX, measuredY)
        initRect()
    }

    /**
     * Fits the track inside the measured area, then places the thumb and computes its travel.
     * Example (TYPE_IOS, paddings 0, 100x50 track, sliderPadding 10, multiple 1): sliderWidth 30,
     * thumb rectangle (10,10,40,40), maxSliderX 100-20-30 = 50, so a checked thumb spans 60..90.
     */
    private fun initRect() {
        val left = compoundPaddingLeft
        val right = compoundPaddingRight
        val top = compoundPaddingTop
        val bottom = compoundPaddingBottom

        // Clamps the track to the space left after padding and stores the clamped size back.
        val rectRight = Math.min(measuredWidth - right, switchWidth + left)
        switchWidth = rectRight - left
        val rectBottom = Math.min(measuredHeight - bottom, switchHeight + top)
        switchHeight = rectBottom - top

        switchRectF.set(left.toFloat(), top.toFloat(), rectRight.toFloat(), rectBottom.toFloat())
        val sliderLRP: Int
        val sliderTBP: Int
        val sliderRectLeft: Float
        val sliderRectTop: Float
        val sliderRectRight: Float
        val sliderRectBottom: Float
        if (switchType == TYPE_IOS) {
            switchDrawRectF.set(switchRectF)
            sliderWidth = switchHeight - sliderPadding * 2//滑块宽度：边界高度-滑块与边界间的距离 * 2
            sliderLRP = left + sliderPadding
            sliderTBP = top + sliderPadding
            sliderRectLeft = (sliderLRP).toFloat()
            sliderRectTop = sliderTBP.toFloat()
            sliderRectRight = sliderLRP.toFloat() + sliderWidth * multipleSliderW
            sliderRectBottom = (sliderTBP + sliderWidth).toFloat()
            sliderRectF.set(sliderRectLeft, sliderRectTop, sliderRectRight, sliderRectBottom)
            // Keeps sliderPadding free on both ends of the travel; subtracting left makes this an
            // offset from the thumb's resting rectangle rather than a view coordinate.
            maxSliderX = switchRectF.right - sliderPadding * 2 - sliderWidth * multipleSliderW-left
            // Snaps without animation to the current state's end, which also clamps to the new
            // range.
            sliderX = if (isChecked) maxSliderX else minSliderX
        } else {
            // Example (TYPE_ANDROID, paddings 0, 100x50, sliderPadding 10): the track is drawn at
            // (10,10,90,40), while the 50x50 thumb covers the full height and travels 0..50.
            switchDrawRectF.set(switchRectF.left + sliderPadding, switchRectF.top + sliderPadding, switchRectF.right - sliderPadding, switchRectF.bottom - sliderPadding)
            sliderWidth = switchHeight
            sliderLRP = left
            sliderTBP = top
            sliderRectLeft = (sliderLRP).toFloat()
            sliderRectTop = sliderTBP.toFloat()
            sliderRectRight = sliderLRP.toFloat() + sliderWidth * multipleSliderW
            sliderRectBottom = (sliderTBP + sliderWidth).toFloat()
            sliderRectF.set(sliderRectLeft, sliderRectTop, sliderRectRight, sliderRectBottom)
            maxSliderX = switchRectF.right - sliderWidth * multipleSliderW  - left

            sliderX = if (isChecked) maxSliderX else minSliderX
        }
    }

    /**
     * The shifted thumb rectangle is set here because super.draw calls onDraw, which reads it.
     */
    override fun draw(canvas: Canvas) {
        sliderDrawRectF.set(sliderRectF.left + sliderX, sliderRectF.top, sliderRectF.right + sliderX, sliderRectF.bottom)
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // True while a drag has passed the flip threshold. Each draw step XORs it with isChecked,
        // so the colors preview the state the switch will take on release.
        val canChange = this.canSlideByClick() && touchState == TOUCH_MODE_DRAGGING
        onDrawSwitch(canvas, canChange)
        onDrawSlider(canvas, canChange)
        canvas.restore()
    }

    private fun onDrawSwitch(canvas: Canvas, canChange: Boolean) {
        val checked = (isChecked xor canChange)
        val switchColor = if (checked) switchCheckedColor else switchNormalColor
        val radius = switchDrawRectF.height() / 2
        mPaint.color = switchColor
        // Clears any shadow left on the shared paint by a previous thumb draw.
        mPaint.setShadowLayer(0f, 0f, 0f, 0)
        canvas.drawRoundRect(switchDrawRectF, radius, radius, mPaint)
    }

    private fun onDrawSlider(canvas: Canvas, canChange: Boolean) {
        val checked = (isChecked xor canChange)
        val sliderColor = if (checked) sliderCheckedColor else sliderNormalColor
        val radius = sliderDrawRectF.height() / 2
        mPaint.color = sliderColor
        if (switchType == TYPE_ANDROID) {
            mPaint.setShadowLayer(1f, 0f, 2f, Color.GRAY)
        }
        canvas.drawRoundRect(sliderDrawRectF, radius, radius, mPaint)
        onDrawText(canvas, canChange)
    }

    private fun onDrawText(canvas: Canvas, canChange: Boolean) {
        if (TextUtils.isEmpty(sliderText)) {
            return
        }
        val checked = (isChecked xor canChange)
        val textColor = if (checked) sliderTextSelectedColor else sliderTextColor
        mPaint.textSize = sliderTextSize
        val strWidth = mPaint.measureText(sliderText)
        // Centers the text horizontally on the thumb.
        val x = sliderDrawRectF.width() / 2 - strWidth / 2 + sliderDrawRectF.left
        val fontMetrics = mPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        // Centers the glyph box vertically. Example: font top -10, bottom 3 gives height 13 and a
        // baseline at centerY+3.5, spanning centerY-6.5 to centerY+6.5.
        val textBaseY = fontHeight / 2 - fontMetrics.bottom + sliderDrawRectF.centerY()
        mPaint.color = textColor
        canvas.drawText(sliderText!!, x, textBaseY, mPaint)
    }

    /**
     * Consumes every event, even when disabled, so touches never fall through to views beneath.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!isEnabled) return true
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDown(e)
                inTouch = true
            }
            MotionEvent.ACTION_MOVE -> actionMove(e)
            MotionEvent.ACTION_UP -> {
                actionUp(e)
                inTouch = false
            }
        }
        return true
    }

    private fun isHitSwitch(x: Float, y: Float): Boolean {
        return true
    }

    private fun actionDown(e: MotionEvent) {
        val x = e.x
        val y = e.y
        if (canSlide && isHitSwitch(x, y)) {
            touchState = TOUCH_MODE_DOWN
            downX = getLocalXInSlider(x)
            // Turns clickability off for the gesture, so the toggle comes only from actionUp;
            // actionUp turns it back on.
            isClickable = false
        }
        // Recorded for every down, and used to delay the start of a drag.
        downMill = System.currentTimeMillis()
    }

    private fun actionMove(e: MotionEvent) {
        if (!canSlide) return
        val x = e.x
        val downDistance = getLocalXInSlider(x)
        when (touchState) {
            TOUCH_MODE_DOWN -> {
                // A drag starts only after MIN_OFFSET_MILL ms since the down event and once the
                // finger has travelled MIN_START_DISTANCE from the down point.
                if (System.currentTimeMillis() - downMill < MIN_OFFSET_MILL) return
                // Once the drag starts, the thumb jumps so that its center sits under the finger,
                // because the local x already has half the thumb width removed.
                if (Math.abs(downDistance - downX) >= MIN_START_DISTANCE) {
                    touchState = TOUCH_MODE_DRAGGING
                    // Stops scrolling parents from taking over the gesture while the thumb is
                    // being dragged.
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    downX = downDistance
                    sliderX = downDistance
                }
            }
            TOUCH_MODE_DRAGGING -> {
                val diff = Math.abs(downDistance - downX)
                // Small jitters under MIN_OFFSET_DISTANCE are ignored, so downX follows the finger
                // only in steps of at least 2 px.
                if (diff >= MIN_OFFSET_DISTANCE) {
                    downX = downDistance
                    sliderX = downDistance
                }
            }
        }
    }

    private fun actionUp(e: MotionEvent) {
        // Without sliding, every release counts as a click.
        if (!canSlide) {
            if (needClickSound) playSoundEffect(SoundEffectConstants.CLICK)
            setChecked(!isChecked)
            return
        }
        downX = getLocalXInSlider(e.x)
        when (touchState) {
            TOUCH_MODE_DOWN -> {
                if (needClickSound) playSoundEffect(SoundEffectConstants.CLICK)
                setChecked(!isChecked)
            }
            TOUCH_MODE_DRAGGING -> {
                // A drag past the threshold toggles, and the animation starts from the dragged
                // sliderX. Otherwise the thumb animates back from the release point to the current
                // state's end.
                if (canSlideByClick()) {
                    if (needClickSound) playSoundEffect(SoundEffectConstants.CLICK)
                    setChecked(!isChecked)
                } else {
                    reset(isChecked, downX)
                }
            }
        }
        // Clears the gesture state, so an idle redraw does not preview a flip.
        downX = 0f
        touchState = TOUCH_MODE_IDLE
        isClickable = true

    }

    /**
     * Inverse of getLocalXInSlider without compoundPaddingLeft: it maps a thumb-local x back to
     * the thumb's center measured from the track's left edge.
     */
    private fun getXByLocalX(x: Float): Float {
        return x + sliderPadding + sliderWidth*multipleSliderW / 2
    }

    /**
     * Converts a view x into a thumb offset that would put the thumb's center under that x.
     * Example: compoundPaddingLeft 0, padding 10, width 30 gives x 60 → 35.
     */
    private fun getLocalXInSlider(x: Float): Float {
        return x - compoundPaddingLeft - sliderPadding - sliderWidth*multipleSliderW / 2
    }

    /**
     * Decides from downX whether a release flips the state. Example: switchWidth 100, scale 0.5
     * gives minDistance 50; when unchecked, downX 35 maps to center 60 > 50, so it flips; when
     * checked, the center must fall below 50.
     */
    private fun canSlideByClick(): Boolean {
        val oldChecked = isChecked
        val minDistance = switchWidth * minChangeDistanceScale
        val sliderDownX = getXByLocalX(downX)
        return if (oldChecked)
            sliderDownX < switchWidth - minDistance
        else
            sliderDownX > minDistance
    }

    /**
     * Routes every plain setChecked, including toggles from actionUp, through the animated path.
     */
    override fun setChecked(checked: Boolean) {
        setChecked(checked,true)
    }


    /**
     * Jumps to the end without animating; the sliderX setter clamps and redraws.
     */
    private fun reset(checked: Boolean) {
        sliderX = if (checked) maxSliderX else minSliderX
    }

    /**
     * Clamps the start into the travel range, so a release or start outside it does not make the
     * thumb jump into place.
     */
    private fun reset(checked: Boolean, startX: Float) {
        val endX = if (checked) maxSliderX else minSliderX
        var correctStartX = startX
        if (startX > maxSliderX) {
            correctStartX = maxSliderX
        } else if (startX < minSliderX) {
            correctStartX = minSliderX
        }
        if (sliderAnim == null) {
            sliderAnim = ValueAnimator()
            sliderAnim?.apply {
                this.duration = this@TISwitch.duration.toLong()
                interpolator = mInterpolator
                this.addUpdateListener(updateListener)
                this.addListener(animatorListener)
            }
        }
        sliderAnim?.apply {
            // Restarts the shared animator with new endpoints each time.
            setFloatValues(correctStartX, endX)
            start()
        }


    }

    /**
     * 用于滑块的滑动及记录
     */
    var sliderX: Float = 0f
        /**
         * Every write is clamped to minSliderX..maxSliderX, reported to onSlideScrollListener and
         * redrawn, whether it comes from a drag, an animation frame or a reset.
         */
        private set(newValue) {
            var value = newValue
            if (value < minSliderX) {
                value = minSliderX
            } else if (value > maxSliderX) {
                value = maxSliderX
            }
            field = value
            onSlideScrollListener?.scrollX(value)
            invalidate()
        }

}
