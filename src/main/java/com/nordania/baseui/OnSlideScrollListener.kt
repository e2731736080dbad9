/*
 * Receives slide scroll x offsets and animation start and end events.
 */
package com.nordania.baseui

interface OnSlideScrollListener {
    fun scrollX(x: Float)
    fun animStart()
    fun animEnd()
}
