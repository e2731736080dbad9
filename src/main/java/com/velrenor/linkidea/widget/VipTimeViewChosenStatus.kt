/*
 * Pairs each status with the visibility chosenView gets: 0 and 8 match View.VISIBLE and View.GONE.
 */
package com.velrenor.linkidea.widget

internal enum class VipTimeViewChosenStatus(val chosenVisibility: Int) {
    Chosen(0), Init(8)
}
