package com.nordania.baseui

/**
 * Contract for a loading dot animation driven through animPercent.
 */
interface ITiLoading {
    /**
     * 整体移动的距离
     */
    var margin: Float

    /**
     * 圆点半径
     */
    var cicleRadius: Float

    /**
     * 动画最大移动距离
     */
    var maxOffset: Float

    /**
     * 颜色
     */
    var color: Int

    /**
     * 动画百分比回调
     */
    fun animPercent(p:Float)
}
