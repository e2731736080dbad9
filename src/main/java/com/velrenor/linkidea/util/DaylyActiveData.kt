/*
 * Suspending source for the daily-activity streak: marking today, clearing, reading the count.
 */
package com.velrenor.linkidea.util

interface DaylyActiveData {

    suspend fun activeToday(): ActiveData?
    suspend fun deleteActiveData()
    suspend fun continuousActiveDay(): Int
}
