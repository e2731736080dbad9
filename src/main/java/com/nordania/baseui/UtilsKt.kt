/*
 * Top-level helpers for a UI library. They merge styled attributes from a view's XML and theme
 * with an optional referenced style, and convert resources and dp/sp/px units. They also detect
 * the device manufacturer and notches, cache the screen size, and wrap blocks that catch every
 * Throwable. Most helpers default their Context to Initilizer4BaseUI.context. The catch wrappers
 * print stack traces only when their log flag and Initilizer4BaseUI.debug are both true. Screen
 * width and height are cached in two private vars that are filled lazily on first read.
 */
package com.nordania.baseui

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 是否是主线程
 */
val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * 因为style包括主题属性，这个方法可以统合同步这2种属性值
 * @param block 在这里迭代TypedArray
 */
inline fun applyThemeAndStyle(context: Context,
                              attrs: AttributeSet?,
                              defStyleAttr: Int,
                              defStyleRes: Int,
                              styleable: IntArray, // R.styleable.XXX
                              style: Int, // R.styleable.XXX_XXX
                              block: (TypedArray) -> Unit // 在这里迭代TypedArray
) {
    val theme = context.theme
    // Resolves the styleable set from the XML attributes, then defStyleAttr, then defStyleRes, all
    // against the context theme.
    val array = theme.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
    if (style != 0) { // 如果有自定义的style
        // style is an index into styleable whose value is a style resource; -1 means the attribute
        // is absent, which skips the extra pass.
        array.getResourceId(style, -1).let { if (it == -1) null else theme.obtainStyledAttributes(it, styleable) }?.let { id ->
            block(id)
            // The style array is recycled right after block, so block must not keep a reference to
            // it.
            id.recycle()
        }
    }
    // block runs on the main array after the style pass, so a field written by both passes keeps
    // the main array's value.
    block(array)
    array.recycle()
}

//-------------------------- 兼容方法 --------------------------
@Suppress("DEPRECATION")
/**
 * getInteger() 的兼容方法
 */
fun Int.toResInt(context: Context = Initilizer4BaseUI.context) =
    context.resources.getInteger(this)

@Suppress("DEPRECATION")
/**
 * getString() 的兼容方法
 */
fun Int.toResString(context: Context = Initilizer4BaseUI.context) =
    context.resources.getString(this)

/**
 * getDrawable() 的兼容方法
 */
fun Int.toResDrawable(context: Context = Initilizer4BaseUI.context) =
    ResourcesCompat.getDrawable(context.resources, this, context.theme)!!

@Suppress("DEPRECATION")
/**
 * getDimension() 的兼容方法
 */
fun Int.toResDimen(context: Context = Initilizer4BaseUI.context) =
    context.resources.getDimension(this)

/**
 * getColor() 的兼容方法
 */
@Suppress("DEPRECATION")
fun Int.toResColor(context: Context = Initilizer4BaseUI.context) =
    context.resources.getColor(this, context.theme)

/**
 * Adding 0.5 before toInt rounds positive values to nearest; density 2.75 with 10f gives 27.5 +
 * 0.5 = 28.0, which becomes 28.
 */
@Suppress("DEPRECATION")
/**
 * dp转px
 */
fun Float.dp2Px(context: Context = Initilizer4BaseUI.context) =
    (context.resources.displayMetrics.density * this + 0.5F).toInt()

@Suppress("DEPRECATION")
/**
 * dp转px
 */
fun Double.dp2Px(context: Context = Initilizer4BaseUI.context) =
    (context.resources.displayMetrics.density * this + 0.5).toInt()

/**
 * scaledDensity includes the user's font scale, so the result changes with the system text size
 * setting.
 */
@Suppress("DEPRECATION")
/**
 * sp转px
 */
fun Float.sp2Px(context: Context = Initilizer4BaseUI.context): Int {
    return (context.resources.displayMetrics.scaledDensity * this + 0.5F).toInt()
}

@Suppress("DEPRECATION")
/**
 * sp转px
 */
fun Double.sp2Px(context: Context = Initilizer4BaseUI.context): Int {
    return (context.resources.displayMetrics.scaledDensity * this + 0.5).toInt()
}

/**
 * Returns an unrounded Float; 30 px at density 2.0 gives 15.0.
 */
@Suppress("DEPRECATION")
/**
 * px转dp
 */
fun Int.px2Dp(context: Context = Initilizer4BaseUI.context) =
    this / context.resources.displayMetrics.density

//-------------------------- 厂商 --------------------------
/**
 * 是否是华为手机
 */
val isHuaWei get() = Build.MANUFACTURER.equals("huawei", ignoreCase = true)

/**
 * 是否是小米手机
 */
val isMIUI get() = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

/**
 * 是否是VIVO手机
 */
val isVivo get() = Build.MANUFACTURER.equals("vivo", ignoreCase = true)

/**
 * 是否是OPPO手机
 */
val isOppo get() = Build.MANUFACTURER.equals("oppo", ignoreCase = true)

//-------------------------- 刘海屏幕 --------------------------
/**
 * 是否有刘海
 * @param activity 必须是activity不能是Application的Context
 */
fun isNotchScreen(activity: Activity) = NotchScreenUtils.hasNotchInScreen(activity)

/**
 * 返回刘海尺寸
 */
fun getNotchSize(context: Context = Initilizer4BaseUI.context): Int = NotchScreenUtils.getNotchSize(context)

//-------------------------- 屏幕 --------------------------
private var screenWidth: Int? = null
/**
 * Both values stay as first captured until initScreenSize is called again.
 */
private var screenHeight: Int? = null

/**
 * 初始化屏幕尺寸参数
 */
fun initScreenSize(context: Context = Initilizer4BaseUI.context) {
    context.resources.displayMetrics.apply {
        // widthPixels and heightPixels come from the given context's current display metrics.
        screenWidth = widthPixels
        screenHeight = heightPixels
    }
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(percent: Float? = null): Int {
    if (screenWidth == null) {
        initScreenSize()
    }
    // 0 is returned only if the values are still null after initialisation.
    val w = screenWidth?:0
    // toInt truncates; percent 0.5 of 1081 gives 540.
    return if (percent == null) w else (w*percent).toInt()
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(percent: Float? = null): Int {
    if (screenHeight == null) {
        initScreenSize()
    }
    val h = screenHeight?:0
    return if (percent == null) h else (h*percent).toInt()
}

//-------------------------- 方法简化 --------------------------
/**
 * 屏蔽异常
 * @param log 是否打印异常日志
 */
inline fun `protected`(log: Boolean = true, block:()->Unit) {
    // Catches every Throwable, including errors, and returns normally.
    try {
        block()
    } catch (tr: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            tr.printStackTrace()
        }
    }
}

/**
 * 屏蔽异常
 * @param log 是否打印异常日志
 */
suspend inline fun suspendProtected(log: Boolean = true, block:suspend ()->Unit) {
    // Catching Throwable also covers CancellationException thrown inside block, so cancellation
    // does not propagate out of this call.
    try {
        block()
    } catch (tr: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            tr.printStackTrace()
        }
    }
}

/**
 * 捕获异常
 * 失败时返回错误
 * 没错误时返回Null
 */
inline fun protectedOrError(block: () -> Unit): Throwable? {
    return try {
        block()
        // null means success; callers test the result for null.
        null
    } catch (tr: Throwable) {
        // The Throwable is returned without any logging.
        tr
    }
}

/**
 * 捕获异常
 * 失败时返回错误
 * 没错误时返回Null
 */
suspend inline fun suspendProtectedOrError(block: suspend () -> Unit): Throwable? {
    return try {
        block()
        null
    } catch (tr: Throwable) {
        tr
    }
}

// 使用方法：protectedOrError { ... }?.throwIf(true)
fun Throwable.throwIf(b: Boolean) {
    // Rethrows the receiver only when b is true; otherwise it does nothing.
    if (b) throw this
}

/**
 * 异常返回Null
 */
inline fun <R> protectedGet(log: Boolean = true, block: () -> R): R? {
    // A block that legitimately returns null gives the same result as a failure.
    return try {
        block()
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        null
    }
}

/**
 * 异常返回Null
 */
suspend inline fun <R> suspendProtectedGet(log: Boolean = true, block: suspend () -> R): R? {
    return try {
        block()
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        null
    }
}

/**
 * 异常返回Null
 */
inline fun <T, R> T.protectedGet(log: Boolean = true, block: () -> R): R? {
    return try {
        block()
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        null
    }
}

/**
 * The receiver T is only a call target; block runs without access to it.
 */
suspend inline fun <T, R> T.suspendProtectedGet(log: Boolean = true, crossinline block: suspend () -> R): R? {
    return try {
        block()
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        null
    }
}

/**
 * 尝试执行这个方法，返回结果
 * @param log 是否打印异常日志
 */
suspend inline fun <R> getResult(log: Boolean = true, block: suspend () -> R): Result<R> {
    return try {
        // The value block produces is wrapped, so a null R is still a success.
        Result.success(block())
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        // The caught Throwable is kept in the Result for the caller to inspect after the optional
        // log.
        Result.failure(ex)
    }
}

/**
 * 尝试在这个协程上下文执行这个方法，返回结果
 * @param log 是否打印异常日志
 */
suspend inline fun <R> getResult(context: CoroutineContext, log: Boolean = true, noinline block: suspend CoroutineScope.() -> R): Result<R> {
    return try {
        // withContext switches to context and runs block with a CoroutineScope receiver; block is
        // noinline because it is passed on as a value.
        Result.success(withContext(context, block))
    } catch (ex: Throwable) {
        if (log && Initilizer4BaseUI.debug) {
            ex.printStackTrace()
        }
        Result.failure(ex)
    }
}
