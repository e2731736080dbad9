/*
 * Names the side a child occupies inside InteractiveLayout.
 */
package com.nordania.baseui

enum class InteractivePosition {
    Left, Right
}
