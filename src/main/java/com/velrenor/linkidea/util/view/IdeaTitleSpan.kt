/*
 * Styles the tip title as fake-bold text at the tip title size dimension.
 */
package com.velrenor.linkidea.util.view

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.nordania.baseui.toResDimen
import com.velrenor.linkidea.R
import com.velrenor.linkidea.util.AppContext

/**
 * @description IdeaTitleSpan
 */
internal class IdeaTitleSpan: CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.isFakeBoldText = true
        // The size is resolved on each draw-state update, so the span caches nothing.
        tp.textSize = R.dimen.tip_title_size.toResDimen(AppContext.context)
    }
}
