/*
 * Shows a settings row built from an inflated layout, with an optional left icon, title,
 * description and right icon, and can clip its children to rounded corners. Assigning any of the
 * four content properties calls changeView, which shows or hides each child and sets the title's
 * left margin and the description's right margin from whether the neighbouring icon is present.
 * Until the constructor has inflated the layout, initFinish is false and changeView returns at
 * once, so XML attributes can be assigned first and applied together afterwards. radius feeds
 * clipPath, which is rebuilt when radius is set and after each measure, and dispatchDraw clips
 * children to it.
 */
package com.nordania.baseui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class SettingView : RelativeLayout {
    /**
     * Setting this or any of the other three content properties re-runs changeView, and that call
     * does nothing until the layout has been inflated.
     */
    var leftIcon: Drawable? = null//左侧图片
        set(leftIcon) {
            field = leftIcon
            changeView()
        }
    var titleText: String? = null//标题
        set(titleText) {
            field = titleText
            changeView()
        }
    var descText: String? = null//描述
        set(descText) {
            field = descText
            changeView()
        }
    var rightIcon: Drawable? = null//右侧图片
        set(rightIcon) {
            field = rightIcon
            changeView()
        }
    /**
     * Read from android:scaleType in the constructor and applied to the left ImageView only once,
     * in initView, so it must be set before inflation to have any effect.
     */
    private var leftIconScaleType = ImageView.ScaleType.CENTER_INSIDE
    /**
     * Values of 0 or less leave the clip path empty, so children draw unclipped. The path is also
     * rebuilt on every measure, because the measured size is still 0 before the first measure.
     */
    var radius: Float = 0f
        set(radius) {
            field = radius
            initClipPath()
            invalidate()
        }

    //圆角路径
    private val clipPath = Path()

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
    ) //调用四个参数的构造函数

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Each attribute is assigned only when present, so the layout's own defaults stay
        // otherwise. The property setters fire here, but changeView exits early because initFinish
        // is still false.
        applyThemeAndStyle(context, attrs, defStyleAttr, defStyleRes, R.styleable.SettingView, R.styleable.SettingView_stv_style) { a ->
            if (a.hasValue(R.styleable.SettingView_stv_left_img)) {
                leftIcon = a.getDrawable(R.styleable.SettingView_stv_left_img)
            }
            if (a.hasValue(R.styleable.SettingView_stv_title)) {
                titleText = a.getString(R.styleable.SettingView_stv_title)
            }
            if (a.hasValue(R.styleable.SettingView_stv_desc)) {
                descText = a.getString(R.styleable.SettingView_stv_desc)
            }
            if (a.hasValue(R.styleable.SettingView_stv_right_img)) {
                rightIcon = a.getDrawable(R.styleable.SettingView_stv_right_img)
            }
            if (a.hasValue(R.styleable.SettingView_stv_radius)) {
                radius = a.getDimensionPixelSize(R.styleable.SettingView_stv_radius, 0).toFloat()
            }
            if (a.hasValue(R.styleable.SettingView_android_scaleType)) {
                // The attribute's integer is used directly as a ScaleType ordinal, so the XML enum
                // values must follow the same order as ImageView.ScaleType.
                leftIconScaleType =
                    ImageView.ScaleType.values()[a.getInt(R.styleable.SettingView_android_scaleType, 0)]
            }
            // Only horizontal padding can be replaced by the stv_padding attributes; top and
            // bottom keep the padding the view already has.
            var left = paddingLeft
            val top = paddingTop
            var right = paddingRight
            val bottom = paddingBottom
            if (a.hasValue(R.styleable.SettingView_stv_padding_left)) {
                left = a.getDimensionPixelSize(R.styleable.SettingView_stv_padding_left, 0)
            }
            if (a.hasValue(R.styleable.SettingView_stv_padding_right)) {
                right = a.getDimensionPixelSize(R.styleable.SettingView_stv_padding_right, 0)
            }
            setPadding(left, top, right, bottom)
        }
        // Order matters: children must be inflated before initFinish turns true, and the final
        // changeView then pushes every property gathered from XML into them in one pass.
        initView()
        initFinish = true
        changeView()
    }

    private var initFinish = false
    private fun initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, which is why their layoutParams can be cast to
        // RelativeLayout.LayoutParams below.
        inflate(context, R.layout.layout_setting_view, this)
        findViewById<ImageView>(R.id.left_icon).scaleType = leftIconScaleType
    }

    /**
     * 根据当前属性刷新子控件
     */
    private fun changeView() {
        if (!initFinish) {
            return
        }
        if (leftIcon != null) {//左侧存在图标
            findViewById<ImageView>(R.id.left_icon).visibility = VISIBLE
            findViewById<ImageView>(R.id.left_icon).setImageDrawable(leftIcon)
        } else {
            findViewById<ImageView>(R.id.left_icon).visibility = GONE
        }
        if (titleText != null) {//标题
            val params =
                findViewById<TextView>(R.id.title).layoutParams as LayoutParams
            // The title gets a left gap only when a left icon is shown; without one it starts
            // flush at the padding edge.
            if (leftIcon == null) {//左侧没有图标
                params.leftMargin = 0
            } else {
                params.leftMargin = resources.getDimensionPixelSize(R.dimen.setting_view_title_margin)
            }
            // Reassigning layoutParams makes the changed margin take effect through a new layout
            // pass.
            findViewById<TextView>(R.id.title).layoutParams = params
            findViewById<TextView>(R.id.title).visibility = VISIBLE
            findViewById<TextView>(R.id.title).text = titleText
        } else {
            findViewById<TextView>(R.id.title).visibility = GONE
        }
        if (descText != null) {//描述
            val params = findViewById<TextView>(R.id.desc).layoutParams as LayoutParams
            // Mirrors the title rule: the description keeps a right gap only when the right icon
            // is shown next to it.
            if (rightIcon == null) {
                params.rightMargin = 0
            } else {
                params.rightMargin = resources.getDimensionPixelSize(R.dimen.setting_view_desc_margin)
            }
            findViewById<TextView>(R.id.desc).layoutParams = params
            findViewById<TextView>(R.id.desc).visibility = VISIBLE
            findViewById<TextView>(R.id.desc).text = descText
        } else {
            findViewById<TextView>(R.id.desc).visibility = GONE
        }
        if (rightIcon != null) {//右侧图标
            findViewById<ImageView>(R.id.right_icon).visibility = VISIBLE
            findViewById<ImageView>(R.id.right_icon).setImageDrawable(rightIcon)
        } else {
            findViewById<ImageView>(R.id.right_icon).visibility = GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Rebuilding the path after super.onMeasure picks up the newly measured size, so the
        // rounded rectangle follows size changes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //设置形状
        initClipPath()
    }

    //圆角计算
    private fun initClipPath() {
        val width = measuredWidth //取view的宽
        val height = measuredHeight //取view的高
        clipPath.reset() //重置path
        // Example: a 300 by 120 view with radius 16 gets a rectangle from (0,0) to (300,120) with
        // 16 px corners, while radius 0 leaves the path reset and empty.
        if (radius > 0) { //如果有设置圆角弧度
            //添加圆角的矩形路径
            clipPath.addRoundRect(
                0f, 0f,
                width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW
            )
        }
    }

    //绘制子控件时，剪掉圆角外边的部分
    protected override fun dispatchDraw(canvas: Canvas) {
        // An empty path means no radius, so both the clip and the save/restore pair are skipped.
        val hasRound = !clipPath.isEmpty
        var count = 0
        if (hasRound) {
            // save returns the stack depth before saving, and restoreToCount pops back to that
            // depth after the children are drawn, removing the clip even if a child left extra
            // saves.
            count = canvas.save() //将当前画布信息保存，还是保存在了栈中
            canvas.clipPath(clipPath) //先按照圆角的path剪切画布，
            //那么等会绘制的内容会显示在圆角以内
        }
        //先剪切画布，然后调用父类的方法绘制内部元素，内部元素即内部的图片，
        //那么等会绘制的图片只会显示在圆角以内
        super.dispatchDraw(canvas)
        if (hasRound) {
            canvas.restoreToCount(count)
        }
    }
}
