package com.nordania.baseui

import android.annotation.SuppressLint
import android.content.Context

/**
 * 库的全局配置：应用的Application在启动时设置[context]（Application Context）和[debug]
 */
@SuppressLint("StaticFieldLeak")
object Initilizer4BaseUI {
    /**
     * 应用的Context，toast、资源读取、dp2Px等默认使用它
     */
    lateinit var context: Context

    /**
     * 是否为调试模式，控制日志和异常打印
     */
    var debug: Boolean = false
}
