/*
 * Context extensions that convert between dp, sp and pixels with the cached display metrics and
 * read colors and dimensions through ResCache; the receiver itself is never read.
 */
package com.velrenor.linkidea.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * toInt truncates: 10dp at density 2.75 is 27.5, giving 27.
 */
fun Context.dip2px(value: Int): Int = (value * ResCache.displayMetrics.density).toInt()

fun Context.dip2px(value: Float): Int = (value * ResCache.displayMetrics.density).toInt()

fun Context.sp2px(value: Int): Int = (value * ResCache.displayMetrics.scaledDensity).toInt()

fun Context.sp2px(value: Float): Int = (value * ResCache.displayMetrics.scaledDensity).toInt()

fun Context.px2dip(px: Int): Float = px / ResCache.displayMetrics.density

fun Context.px2sp(px: Int): Float = px / ResCache.displayMetrics.scaledDensity

fun Context.color(@ColorRes resource: Int): Int = ResCache.colorRes.get(resource)

fun Context.dimen(@DimenRes resource: Int): Int = ResCache.dimenRes.get(resource)
