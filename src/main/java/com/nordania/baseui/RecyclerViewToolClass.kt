package com.nordania.baseui

/**
 * Bit flags to combine, e.g. HORIZONTAL = LEFT + RIGHT = 0x05.
 */
const val LEFT = 0x01
const val TOP = 0x02
const val RIGHT = 0x04
const val BOTTOM = 0x08
const val HORIZONTAL = LEFT + RIGHT
const val VERTICAL = TOP + BOTTOM
