/*
 * Builds the tip's StaticLayout, wrapping text to the drawable's bounds width and adding the tip
 * line-space dimension between lines.
 */
package com.velrenor.linkidea.util.view

import android.text.StaticLayout
import com.nordania.baseui.tips.tip.AdvancedTextDrawable
import com.nordania.baseui.toResDimen
import com.velrenor.linkidea.R
import com.velrenor.linkidea.util.AppContext

/**
 * @description IdeaAdvancedTextDrawable
 */
internal class IdeaAdvancedTextDrawable : AdvancedTextDrawable() {
    override fun createStaticLayout(): StaticLayout {
        // Text must be set before layout; the multiplier 1f keeps the font's own spacing.
        return StaticLayout.Builder.obtain(text!!, 0, text!!.length, paint, bounds.width())
            .setLineSpacing(R.dimen.tip_line_space.toResDimen(AppContext.context), 1f)
            .build()
    }
}
