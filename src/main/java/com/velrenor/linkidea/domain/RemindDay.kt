/*
 * Marker annotation that exists only in source, not at runtime.
 */
package com.velrenor.linkidea.domain

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class RemindDay
