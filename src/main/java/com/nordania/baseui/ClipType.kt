/*
 * Two clip modes, mask and clip, with no data or behaviour attached.
 */
package com.nordania.baseui

enum class ClipType {
    mask, clip
}
