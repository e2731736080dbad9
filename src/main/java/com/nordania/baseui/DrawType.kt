/*
 * Names two drawing layers: Foreground and Background.
 */
package com.nordania.baseui

enum class DrawType {

    Foreground, Background
}
