package com.nordania.baseui

interface IRing {
    var ringWidth: Int
    var ringColor: Int
    var backgroundColor: Int
    var radius: Int
    /**
     * The clip offsets are floats, while the sizes and colors are integers.
     */
    var clipX: Float
    var clipY: Float
}
