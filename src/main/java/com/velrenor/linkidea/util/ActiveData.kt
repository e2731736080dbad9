/*
 * Holds one daily-activity result: the streak length and whether the day is new.
 */
package com.velrenor.linkidea.util

data class ActiveData(
    val continuousActiveDay: Int,
    val newDay: Boolean
)
