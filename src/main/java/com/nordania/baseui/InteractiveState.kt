package com.nordania.baseui

/**
 * 交互状态
 */
enum class InteractiveState {
    /**
     * 闲置状态
     */
    Idel,

    /**
     * 已左滑
     */
    LeftOpen,

    /**
     * 已右滑
     */
    RightOpen,

    /**
     * 正左滑
     */
    MovingLeft,

    /**
     * 正右滑
     */
    MovingRight,

    /**
     * 快速左滑
     */
    FlingLeft,

    /**
     * 左滑后手指抬起
     */
    ClosingLeft,

    /**
     * 快速右滑
     */
    FlingRight,

    /**
     * 右滑后手指抬起
     */
    ClosingRight
}
