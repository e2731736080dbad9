package com.nordania.baseui.tips.tip

interface OnTipHideListener {

    /**
     * The tip has been removed from the screen.
     */
    fun onHide(iTip: ITip)
}
