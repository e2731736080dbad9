/*
 * Checkable button that shows one compound drawable on a chosen side and changes its text color
 * and image when checked. Styled attributes supply the drawable size, the normal and checked
 * drawables, the colors, the side and whether clicks toggle. setChecked makes the check-state
 * changes. With a checked drawable it swaps drawables; without one it tints the normal drawable
 * with checkedColor. Both drawable setters take bounds from drawableWidth and drawableHeight, so
 * those sizes must be set first.
 */
package com.nordania.baseui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton

class ImageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    CompoundButton(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Bounds are fixed when the drawable is assigned. Changing drawableWidth or drawableHeight
     * later does not resize it.
     */
    var checked: Drawable? = null
        set(c) {
            field = c
            c?.setBounds(0, 0, drawableWidth, drawableHeight)
        }
    /**
     * Assigning also shows n at drawablePosition straight away.
     */
    var normal: Drawable? = null
        set(n) {
            field = n
            n?.setBounds(0, 0, drawableWidth, drawableHeight)
            setDrawable(n)
        }


    /**
     * Applied to the text at once. checkedColor has no setter, so a change to it shows only on the
     * next setChecked.
     */
    var normalColor = Color.WHITE
        set(color) {
            field = color
            this@ImageComponent.setTextColor(color)
        }
    var checkedColor = Color.BLACK
    /**
     * Values outside 0 to 3 make setDrawable leave all four sides empty.
     */
    var drawablePosition = 1
    var canToggleByClick = true
    var drawableWidth = 0
    var drawableHeight = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ImageComponent, defStyleAttr, defStyleRes)
            .apply {
                // Sizes are read before the drawables so the setters bound them to the parsed
                // size.
                drawableWidth = getDimensionPixelSize(R.styleable.ImageComponent_tic_drawable_width, 0)
                drawableHeight = getDimensionPixelSize(R.styleable.ImageComponent_tic_drawable_height, 0)
                normal = getDrawable(R.styleable.ImageComponent_tic_normal_drawable)
                checked = getDrawable(R.styleable.ImageComponent_tic_checked_drawable)
                normalColor = getColor(R.styleable.ImageComponent_tic_normal_color, Color.WHITE)
                checkedColor = getColor(R.styleable.ImageComponent_tic_checked_color, Color.BLACK)
                drawablePosition = getInt(R.styleable.ImageComponent_tic_drawable_pos, 1)
                canToggleByClick = getBoolean(R.styleable.ImageComponent_tic_toggle_when_click, canToggleByClick)
                recycle()
            }
        // The normal setter ran before drawablePosition was parsed, so it used the default side;
        // this places the drawable on the configured side.
        setDrawable(normal)
        this@ImageComponent.setTextColor(normalColor)
        // Re-runs setChecked with the current state so text color and drawable match the initial
        // checked state.
        isChecked = isChecked
        gravity = Gravity.CENTER_HORIZONTAL
        isClickable = true

    }

    /**
     * 切换选中状态
     */
    override fun setChecked(s: Boolean) {
        super.setChecked(s)
        if (isChecked) {
            this@ImageComponent.setTextColor(checkedColor)
            if (checked != null) {
                setDrawable(checked)
            } else {
                // SRC_IN replaces the drawable's colors with checkedColor while keeping its alpha.
                // The tint is set on the normal drawable object itself.
                normal?.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN)
            }
        } else {
            this@ImageComponent.setTextColor(normalColor)
            if (checked != null) {
                // Restores the normal drawable when a separate checked drawable was swapped in.
                setDrawable(normal)
            } else {
                normal?.clearColorFilter()
            }
        }
    }

    /**
     * 默认的点击会自动调用toggle()
     */
    override fun toggle() {
        // A click goes through toggle, so with canToggleByClick false clicks leave the state
        // unchanged, while setChecked still works from code.
        if (canToggleByClick) {
            super.toggle()
        }
    }

    /**
     * setCompoundDrawables uses each drawable's existing bounds, which is why the setters set
     * bounds first. The three other sides are always cleared.
     */
    private fun setDrawable(d: Drawable?) {
        var left: Drawable? = null
        var top: Drawable? = null
        var right: Drawable? = null
        var bottom: Drawable? = null
        // 0 左 1 上 2 右 3 下
        when (drawablePosition) {
            0 -> {
                left = d;
                top = null;
                right = null;
                bottom = null;
            }
            1 -> {
                top = d;
                left = null;
                right = null;
                bottom = null;
            }
            2 -> {
                right = d;
                left = null;
                top = null;
                bottom = null;
            }
            3 -> {
                bottom = d;
                left = null;
                top = null;
                right = null;
            }
        }
        setCompoundDrawables(left, top, right, bottom)
    }
}
