/*
 * Computes a truncated integer percentage and returns 0 when total is zero.
 */
package com.velrenor.linkidea.util

fun getProgress(current: Int, total: Int): Int {
    return if (total == 0) 0 else current * 100 / total
}
