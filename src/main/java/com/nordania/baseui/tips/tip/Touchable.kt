/*
 * Declares one hit test that reports whether the point at x, y touches the implementer.
 */
package com.nordania.baseui.tips.tip

interface Touchable {

    fun isTouched(x: Float, y: Float): Boolean

}
