/*
 * Holds action counts for four statuses and turns each into a whole-number percentage of their
 * sum, which is computed once and then reused.
 */
package com.velrenor.linkidea.interactors.idea

import java.math.BigDecimal
import java.math.RoundingMode

data class ActionCount(
    val notStart: Long,
    val doing: Long,
    val complete: Long,
    val overdue: Long
) {

    /**
     * Minus one marks the sum as not yet computed; being declared in the body, it stays out of
     * equals, hashCode and copy.
     */
    private var _total: Long = -1L

    fun total(): Long {
        if (_total == -1L) {
            _total = this.notStart + this.doing + this.complete + this.overdue
        }
        return _total;
    }

    fun getNoStartPercent(): Int {
        return getPercent(this.notStart)
    }

    fun getDoingPercent(): Int {
        return getPercent(this.doing)
    }

    fun getCompletePercent(): Int {
        return getPercent(this.complete)
    }

    fun getOverDuePercent(): Int {
        return getPercent(this.overdue)
    }

    /**
     * Divides to two decimals before scaling by 100, so 1 of 3 gives 0.33 and then 33; three equal
     * counts give 33 each, summing to 99.
     */
    private fun getPercent(molecular: Long): Int {
        return BigDecimal(molecular).divide(
            BigDecimal(this.total()),
            2,
            RoundingMode.HALF_UP
        )
            .multiply(BigDecimal(100))
            .setScale(0, BigDecimal.ROUND_HALF_UP)
            .toInt()
    }
}
