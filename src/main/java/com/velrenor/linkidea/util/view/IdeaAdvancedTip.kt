/*
 * Advanced tip that draws its text through IdeaAdvancedTextDrawable for custom line spacing.
 */
package com.velrenor.linkidea.util.view

import com.nordania.baseui.tips.tip.AdvancedTip

internal class IdeaAdvancedTip: AdvancedTip() {
    override fun newTextDrawable(): IdeaAdvancedTextDrawable {
        return IdeaAdvancedTextDrawable()
    }
}
