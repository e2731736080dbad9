/*
 * A FrameLayout that shows an image and a text view, with the image on one of four sides and the
 * text pushed away from that side. The init block creates both children through initView. It then
 * reads styled attributes into the size, side, margin and text background properties, and finally
 * calls needChangeLayout. That method rebuilds the layout params of both children and adds them to
 * the layout the first time it runs. Each layout property setter re-runs the layout only when its
 * value actually changes.
 */
package com.nordania.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

open class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These values must match the integers read from itv_image_position. Any other value makes
     * needChangeLayout throw IllegalArgumentException.
     */
    companion object {
        private const val IMAGE_LEFT = 0
        private const val IMAGE_TOP = 1
        private const val IMAGE_RIGHT = 2
        private const val IMAGE_BOTTOM = 3
    }

    lateinit var imageView: ImageView
        private set
    lateinit var textView: TextView
        private set
    /**
     * Used as both the width and height of the image, and as part of the text's offset from the
     * image side.
     */
    var imageSize = 0
        set(value) {
            if (field == value) return
            field = value
            needChangeLayout()
        }

    var margin = 0
        set(value) {
            if (field == value) return
            field = value
            needChangeLayout()
        }

    var imagePos = IMAGE_TOP
        set(value) {
            if (field == value) return
            field = value
            needChangeLayout()
        }

    /**
     * 0 equals the default, so a 0 here never reaches setBackgroundResource.
     */
    var textBackgroundRes = 0
        set(value) {
            if (field == value) return
            field = value
            textView.setBackgroundResource(value)
        }

    init {
        // This must run before the styled block, because the setters there touch textView and call
        // needChangeLayout, which reads both lateinit views.
        initView(context, attrs, defStyleAttr, defStyleRes)
        applyThemeAndStyle(
            context,
            attrs,
            defStyleAttr,
            defStyleRes,
            R.styleable.ImageTextView,
            0
        ) {
            // Each setter that changes a value re-runs the layout with whatever the other
            // properties hold at that moment, so intermediate layouts can use default values.
            imageSize = it.getDimensionPixelSize(
                R.styleable.ImageTextView_itv_image_size,
                0
            )
            imagePos = it.getInt(R.styleable.ImageTextView_itv_image_position, IMAGE_TOP)
            textBackgroundRes = it.getResourceId(R.styleable.ImageTextView_itv_text_background, 0)
            margin = it.getDimensionPixelSize(R.styleable.ImageTextView_itv_image_text_margin, 0)
            val textPaddingLeft = it.getDimensionPixelSize(
                R.styleable.ImageTextView_itv_text_padding_left,
                0
            )
            val textPaddingTop = it.getDimensionPixelSize(
                R.styleable.ImageTextView_itv_text_padding_top,
                0
            )
            val textPaddingRight = it.getDimensionPixelSize(
                R.styleable.ImageTextView_itv_text_padding_right,
                0
            )
            val textPaddingBottom = it.getDimensionPixelSize(
                R.styleable.ImageTextView_itv_text_padding_bottom,
                0
            )
            textView.setPadding(
                textPaddingLeft,
                textPaddingTop,
                textPaddingRight,
                textPaddingBottom
            )
        }
        // Makes sure the children are laid out and added even when every attribute kept its
        // default value and no setter fired.
        needChangeLayout()
    }

    protected open fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Both children get the same attrs, so attributes on this view's tag also apply to each
        // child.
        imageView = AppCompatImageView(context, attrs, defStyleAttr)
        textView = AppCompatTextView(context, attrs, defStyleAttr)
    }

    // The image sits on the chosen side; the text is offset from that side by the image size plus the margin.
    protected open fun needChangeLayout() {
        var gravity = Gravity.NO_GRAVITY
        var paddingLeft = 0
        var paddingTop = 0
        var paddingRight = 0
        var paddingBottom = 0
        when (imagePos) {
            IMAGE_LEFT -> {
                gravity = Gravity.CENTER_VERTICAL
                paddingLeft = margin + imageSize
            }
            IMAGE_TOP -> {
                gravity = Gravity.CENTER_HORIZONTAL
                paddingTop = margin + imageSize
            }
            IMAGE_RIGHT -> {
                // Example: with imageSize 48 and margin 8, the 48x48 image is centred vertically
                // on the right, and the text gets a right margin of 56.
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                paddingRight = margin + imageSize
            }
            IMAGE_BOTTOM -> {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                paddingBottom = margin + imageSize
            }
            else -> throw IllegalArgumentException()
        }
        val imageViewLp = LayoutParams(imageSize, imageSize).apply {
            this.gravity = gravity
        }
        imageView.layoutParams = imageViewLp
        val textViewLp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = gravity
            setMargins(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
        textView.layoutParams = textViewLp
        // needChangeLayout runs again on every property change, so this check keeps each child
        // from being added a second time.
        if (imageView.parent == null) {
            addView(imageView)
        }
        if (textView.parent == null) {
            addView(textView)
        }
    }
}
