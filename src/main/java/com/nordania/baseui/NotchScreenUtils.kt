/*
 * Detects a notch or cutout and reports a top inset height, caching each answer in object fields
 * for the process. hasNotchInScreen prefers the API 28 window insets and falls back to vendor
 * checks through reflection, system features or system properties. Failures inside protectedGet
 * become false or default values. getNotchSize returns the status bar height resource, with a
 * vendor query as fallback.
 */
package com.nordania.baseui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.Locale
import java.util.Properties

/**
 * 刘海屏幕相关适配工具
 */
internal object NotchScreenUtils {
    /**
     * -1 means not yet read; 0 and 1 hold the cached property result.
     */
    private var isMiUiNotchScreen = -1
    private fun isNotchScreenForMiUi(): Boolean {
        isMiUiNotchScreen = when {
            // This return leaves the function, so the assignment below is skipped once a value is
            // cached.
            isMiUiNotchScreen >= 0 -> {
                return isMiUiNotchScreen == 1
            }
            else -> {
                val value = readSystemProperty("ro.miui.notch", null)
                if (!TextUtils.isEmpty(value) && "1" == value) {
                    1
                } else {
                    0
                }
            }
        }
        return isMiUiNotchScreen == 1
    }

    private fun readSystemProperty(key: String, defval: String?): String? {
        val prop = Properties()
        // Below API 26 the property is read from build.prop in the system directory; from API 26
        // on, it is read through SystemProperties.get by reflection.
        return if (Build.VERSION.SDK_INT < 26) {
            // 8.0 以下
            protectedGet {
                prop.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
                prop.getProperty(key, defval)
            } ?: defval
        } else {
            protectedGet {
                val method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                val ret = invokeGetLowerCaseName(prop, method, key)
                // A missing or empty value falls back to defval.
                if (ret.isNullOrEmpty()) defval else ret
            } ?: defval
        }
    }

    internal fun invokeGetLowerCaseName(p: Properties, get: Method, key: String): String? {
        var ret = p.getProperty(key)
        if (ret == null) {
            // If the reflective call throws, ret stays null and the method returns null.
            protected {
                ret = get.invoke(null, key) as String
            }
        }
        return ret?.lowercase(Locale.getDefault())
    }

    private fun hasNotchInScreenForHuawei(): Boolean {
        return protectedGet {
            val hwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil")
            hwNotchSizeUtil.getMethod("hasNotchInScreen").invoke(hwNotchSizeUtil) as Boolean
        } ?: false
    }

    private fun getNotchSizeForHuawei(context: Context): IntArray {
        return protectedGet {
            val hwNotchSizeUtil = Class.forName("com.huawei.android.util.HwNotchSizeUtil")
            hwNotchSizeUtil.getMethod("getNotchSize").invoke(hwNotchSizeUtil) as IntArray
        } ?: intArrayOf(0, 0)
    }

    private fun hasNotchInScreenForOppo(): Boolean {
        return Initilizer4BaseUI.context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    private fun hasNotchInScreenForVivo(): Boolean {
        return protectedGet {
            val set = Class.forName("android.util.FtFeature")
                ?: return@protectedGet false
            val get = set.getMethod("isFeatureSupport", Int::class.java)
                ?: return@protectedGet false
            // A result that is not a Boolean maps to false instead of throwing.
            get.invoke(set, 0x00000020) as? Boolean ?: false
        } ?: false
    }

    /**
     * Android P(API 28)官方支持刘海屏
     */
    private fun isAndroidPCutout(activity: Activity): Boolean? {
        // The answer is cached only once insets exist. Before the decor view is attached,
        // rootWindowInsets is null, so the method returns null without caching and a later call
        // can retry.
        return isCutoutDisplay
            ?: let {
                val wi = activity.window.decorView.rootWindowInsets
                if (wi == null) {
                    return null
                } else {
                    (wi.displayCutout != null).apply {
                        isCutoutDisplay = this
                    }
                }
            }
    }

    private var isCutoutDisplay: Boolean? = null

    /**
     * 是否有刘海屏
     */
    fun hasNotchInScreen(a: Activity): Boolean {
        return notchCache ?: let {
            val ret =
                when {
                    // If insets are not yet available, API 28+ devices fall through to the vendor
                    // checks, and that answer is then cached in notchCache for good.
                    Build.VERSION.SDK_INT >= 28 && isAndroidPCutout(a) != null -> {
                        // The second call reads the value the first call cached.
                        return isAndroidPCutout(a)!!.apply {
                            notchCache = this
                        }
                    }
                    isVivo() -> hasNotchInScreenForVivo()
                    isHuaWei() -> hasNotchInScreenForHuawei()
                    isOppo() -> hasNotchInScreenForOppo()
                    isMIUI() -> isNotchScreenForMiUi()
                    else -> false
                }
            notchCache = ret
            return notchCache!!
        }
    }

    private var _statusBarHeight: Int? = null

    /**
     * 获取刘海高度
     */
    fun getNotchSize(context: Context): Int {
        // The first result, even 0, is returned on every later call, whatever context is passed.
        if (_statusBarHeight != null) {
            return _statusBarHeight!!
        }
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val ret = when {
            resourceId > 0 -> {
                context.resources.getDimensionPixelSize(resourceId)
            }
            isHuaWei() -> {
                // Index 1 of the vendor size array is taken as the height; it is 0 when the query
                // fails.
                getNotchSizeForHuawei(context)[1]
            }
            else -> {
                0
            }
        }
        return ret.apply {
            _statusBarHeight = this
        }
    }

    private var notchCache: Boolean? = null
}
