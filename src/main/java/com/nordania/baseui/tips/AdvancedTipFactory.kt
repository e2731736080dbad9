package com.nordania.baseui.tips

import com.nordania.baseui.tips.tip.AdvancedTip

/**
 * [TipManager] creates every advanced tip through the factory set last.
 */
interface AdvancedTipFactory {
    fun createTip(): AdvancedTip
}
