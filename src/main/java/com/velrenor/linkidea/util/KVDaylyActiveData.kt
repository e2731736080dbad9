/*
 * Tracks a run of consecutive active days in the current user's MMKV store, using a fixed start
 * timestamp and a day counter. activeToday starts, extends or resets the run and reports whether
 * this call changed it. The other methods read or delete the two keys. With no user store,
 * activeToday gives null and continuousActiveDay gives 0.
 */
package com.velrenor.linkidea.util

import java.util.Date

class KVDaylyActiveData : DaylyActiveData {

    private val KeyFirstDay = "ActiveFirstDayTime"
    private val KeyContinuousDay = "ActiveContinuousDay"

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    override suspend fun activeToday(): ActiveData? = KV.user()?.run {
        getLong(KeyFirstDay, 0L)
            .let {
                if (it == 0L) {
                    putLong(KeyFirstDay, now())
                    putInt(KeyContinuousDay, 1)
                    ActiveData(1, true)
                } else {
                    Date(it)
                        .run {
                            // The streak start stays fixed, so day equals countDay on the next
                            // day: start Monday with count 1, then Tuesday gives day 1 and count
                            // 2. A later open the same day finds day == countDay - 1.
                            val day = Date().minus(this)
                            val countDay = getInt(KeyContinuousDay, 0)
                            // Any value other than countDay - 1 or countDay, such as a skipped
                            // day, restarts the run at 1 with a new start time.
                            when (day) {
                                countDay - 1 -> ActiveData(countDay, false) // 当天已活跃，继续
                                countDay -> putInt(KeyContinuousDay, countDay + 1).let {
                                    ActiveData(countDay + 1, true)
                                }
                                else -> run {
                                    putLong(KeyFirstDay, now())
                                    putInt(KeyContinuousDay, 1)
                                    ActiveData(1, true)
                                }
                            }
                        }
                }
            }
    }

    override suspend fun continuousActiveDay(): Int = KV.user()?.getInt(KeyContinuousDay, 0) ?: 0

    override suspend fun deleteActiveData() {
        KV.user()?.run {
            removeValueForKey(KeyFirstDay)
            removeValueForKey(KeyContinuousDay)
        }
    }
}
