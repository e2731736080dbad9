/*
 * Per-child params that add a side position and a type to FrameLayout's margins and gravity. A
 * null position marks ordinary content, and InteractiveLayout reads both values in onLayout and
 * onAnim. Only the attribute and InteractiveLayoutParams copy constructors set them; the other
 * constructors keep null and Cover.
 */
package com.nordania.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class InteractiveLayoutParams: FrameLayout.LayoutParams {
    constructor() : super(MATCH_PARENT, MATCH_PARENT)

    constructor(w: Int, h: Int) : super(w, h)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.applyThemeAndStyle(attrs, 0, 0, R.styleable.InteractiveLayout_LayoutParams, 0) {
            // Attribute value 0 maps to Left and 1 to Right; an absent or any other value gives
            // null.
            position = when(it.getInt(R.styleable.InteractiveLayout_LayoutParams_illp_position, -1)) {
                0 -> InteractivePosition.Left
                1 -> InteractivePosition.Right
                else -> null
            }
            // The type attribute is used directly as an index into InteractiveType values,
            // defaulting to index 0.
            type = InteractiveType.values()[it.getInt(R.styleable.InteractiveLayout_LayoutParams_illp_type, 0)]
        }
    }

    constructor(other: ViewGroup.LayoutParams) : super(other)

    constructor(other: ViewGroup.MarginLayoutParams) : super(other)

    constructor(other: FrameLayout.LayoutParams) : super(other)

    constructor(other: InteractiveLayoutParams) : super(other) {
        position = other.position
        type = other.type
    }

    var position: InteractivePosition? = null
    var type = InteractiveType.Cover
}
