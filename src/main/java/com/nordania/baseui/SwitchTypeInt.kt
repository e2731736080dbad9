/*
 * Declares a marker annotation kept only in source, never in compiled classes.
 */
package com.nordania.baseui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SwitchTypeInt
