/*
 * Private edge and corner index constants and a debug flag, plus an internal helper that clamps a
 * Float into a range.
 */
@file:JvmName("EditableViewKt")

package com.nordania.baseui

import kotlin.math.max
import kotlin.math.min

private const val Left = 0
private const val Top = 1
private const val Right = 2
private const val Bottom = 3

private const val TopLeft = 0
private const val TopRight = 1
private const val BottomLeft = 2
private const val BottomRight = 3

private const val DEBUG = true

/**
 * Example: 5f.between(0f, 3f) gives 3f and -1f gives 0f. If min is greater than max, the result is
 * always max.
 */
internal fun Float.between(min: Float, max: Float): Float {
    return min(max, max(min, this))
}
