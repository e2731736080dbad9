/*
 * Colour schemes for VipTimeView. Each pairs a background drawable with the tint for the check
 * mark and the price text.
 */
package com.velrenor.linkidea.widget

import android.graphics.Color
import com.nordania.baseui.toResColor
import com.velrenor.linkidea.R

internal enum class VipType(val bg: Int, val textColor: Int) {
    M(R.drawable.bg_5041ab_r12, Color.WHITE),
    S(R.drawable.bg_1a06c1ff_r12, R.color.pie_color2.toResColor()),
    L(R.drawable.bg_1aff7d7d_r12, 0xffff8f8f.toInt()),
}
