package com.velrenor.linkidea.util

import kotlinx.coroutines.delay

/**
 * @param interval timer interval in milli second
 * @param times repeat times
 * @param block timer task
 */
suspend fun coroutineTimer(
    interval: Long,
    times: Int,
    block: (Int) -> Unit
) {
    // time is the planned deadline, not the current time, so a slow block does not push later
    // rounds back.
    var time = System.currentTimeMillis()
    var repeat = 0
    while (repeat < times) {
        time += interval
        block(repeat++)
        // With interval 1000 and a block taking 200 ms, the delay is 800. A negative delta (block
        // overran) makes delay return at once.
        val delta = time - System.currentTimeMillis()
        delay(delta)
    }
}
