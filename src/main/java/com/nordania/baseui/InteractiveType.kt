package com.nordania.baseui

/**
 * 交互效果类型
 * - 覆盖滑动：内容覆盖在按钮的上面
 * - 推动滑动：内容和按钮一起滑动
 */
enum class InteractiveType {
    Cover,
    Push
}
