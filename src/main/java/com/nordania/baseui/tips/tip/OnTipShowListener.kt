package com.nordania.baseui.tips.tip

interface OnTipShowListener {

    /**
     * The tip has been added to the screen.
     */
    fun onShow(iTip: ITip)
}
