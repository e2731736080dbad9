package com.nordania.baseui.tips.tip

/**
 * 可监听隐藏的提示
 */
interface IAdvancedTip : ITip {

    fun setOnTipHideListener(l: OnTipHideListener?)
}
