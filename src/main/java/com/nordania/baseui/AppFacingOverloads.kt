package com.nordania.baseui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog

// 以下是其它文件中方法的另一种调用形式。它们与原方法的JVM签名相同（或与属性的getter同名），所以放在这个单独的文件里

/**
 * dp转px
 */
fun dp2Px(value: Float, context: Context = Initilizer4BaseUI.context) = value.dp2Px(context)

/**
 * getInteger() 的兼容方法
 */
fun toResInt(id: Int, context: Context = Initilizer4BaseUI.context) = id.toResInt(context)

/**
 * getString() 的兼容方法
 */
fun toResString(id: Int, context: Context = Initilizer4BaseUI.context) = id.toResString(context)

/**
 * 是否是主线程
 */
fun isMainThread(): Boolean = isMainThread

/**
 * 是否是华为手机
 */
fun isHuaWei(): Boolean = isHuaWei

/**
 * 是否是小米手机
 */
fun isMIUI(): Boolean = isMIUI

/**
 * 是否是VIVO手机
 */
fun isVivo(): Boolean = isVivo

/**
 * 是否是OPPO手机
 */
fun isOppo(): Boolean = isOppo

/**
 * [applyThemeAndStyle] 的扩展形式
 */
inline fun Context.applyThemeAndStyle(attrs: AttributeSet?,
                                      defStyleAttr: Int,
                                      defStyleRes: Int,
                                      styleable: IntArray, // R.styleable.XXX
                                      style: Int, // R.styleable.XXX_XXX
                                      block: (TypedArray) -> Unit // 在这里迭代TypedArray
) = applyThemeAndStyle(this, attrs, defStyleAttr, defStyleRes, styleable, style, block)

/**
 * 显示进度弹窗
 */
fun Context.showProgress(title: Int = R.string.dialog_waiting): AlertDialog = showProgress(this, title)

/**
 * 提示这段文字
 */
fun CharSequence.toast(longDuration: Boolean = true, cancelLast: Boolean = true) = toast(this, longDuration, cancelLast)
