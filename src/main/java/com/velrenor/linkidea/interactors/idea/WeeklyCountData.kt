/*
 * Holds one week's idea and action counts and expresses a count as a percentage of their sum.
 */
package com.velrenor.linkidea.interactors.idea

import java.math.BigDecimal
import java.math.RoundingMode

data class WeeklyCountData(
    val newIdea: Long,
    val newAction: Long,
    val completeIdea: Long,
    val completeAction: Long,
    val changedIdea: Long,
    val changedAction: Long,
    val abandonIdea: Long,
    val overdueAction: Long
) {
    private fun total(): Long {
        return newIdea + newAction + completeIdea + completeAction + changedIdea + changedAction + abandonIdea + overdueAction
    }
    /**
     * Rounds count/total to two decimals, then scales to a whole number; 1 of 3 gives 0.33 then
     * 33, and a zero total returns 0.
     */
    fun getPercent(molecular: Long):Int{
        return if(total()>0) molecular.toBigDecimal().divide(total().toBigDecimal(),2, RoundingMode.HALF_UP).times(100.toBigDecimal()).setScale(0,4).toInt() else 0
    }

}
