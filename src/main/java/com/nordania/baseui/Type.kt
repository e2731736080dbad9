/*
 * Declares Type, a member-less marker annotation with source retention.
 */
package com.nordania.baseui

@Retention(AnnotationRetention.SOURCE)
annotation class Type
