/*
 * Holds the settings for one tip part: target view, text, direction, preTx/preTy, hide delay and
 * callbacks, with the optional ones defaulting to zero or null.
 */
package com.nordania.baseui.tips.tip

import android.view.View

data class TipTaskPartInfo(
    val targetView: View,
    val text: CharSequence,
    val direction: Int,
    val preTx: Int = 0,
    val preTy: Int = 0,
    val hideDelay: Long = 0,
    val hideDo: Runnable? = null,
    val onTipShowListener: OnTipShowListener? = null
)
