/*
 * Singleton factory given to TipManager so every advanced tip it creates is an IdeaAdvancedTip.
 */
package com.velrenor.linkidea.util.view

import com.nordania.baseui.tips.AdvancedTipFactory

/**
 * @description IdeaAdvancedTipFactory
 */
internal object IdeaAdvancedTipFactory : AdvancedTipFactory {
    override fun createTip(): IdeaAdvancedTip {
        return IdeaAdvancedTip()
    }
}
