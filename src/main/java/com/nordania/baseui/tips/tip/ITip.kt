package com.nordania.baseui.tips.tip

/**
 * 一个提示
 */
interface ITip {

    /**
     * 隐藏这个提示
     */
    fun hide()
}
