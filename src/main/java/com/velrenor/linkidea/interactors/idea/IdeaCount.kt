/*
 * Holds idea counts for not started, doing, complete and abandoned, and turns each into a
 * whole-number percentage of their cached sum.
 */
package com.velrenor.linkidea.interactors.idea

import java.math.BigDecimal
import java.math.RoundingMode

data class IdeaCount(
    val notStart: Long,
    val doing: Long,
    val complete: Long,
    val abandon: Long
) {

    /**
     * Minus one means the sum is not yet computed; as a body property it stays out of equals,
     * hashCode and copy.
     */
    private var _total: Long = -1L

    fun total(): Long {
        if (_total == -1L) {
            _total = this.notStart + this.doing + this.complete + this.abandon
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

    fun getAbandonPercent(): Int {
        return getPercent(this.abandon)
    }

    /**
     * Rounds the ratio to two decimals before multiplying by 100, so setScale never changes the
     * value: 2 of 3 gives 0.67 and then 67.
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
