/*
 * Stores one day's check-in for a habit, with its status as a HobbyStatus ordinal, the times done
 * and the streak length. Call checkIsDoneWhenChangeCount first, because checkContinuousDay only
 * acts on a record that is Done.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.util.minus
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class HobbyRecord(@Id var id: Long = 0,
                       var date: Date = Date(),
                       var type: Int = 0,
                       var count: Int = 0,//已经完成的次数
                       var continuousDay: Int = 0) {
  @JvmField var hobby: ToOne<Hobby> = ToOne(this, HobbyRecord_.hobby)

  @JvmField @Transient var __boxStore: BoxStore? = null

  val isDone get() = type == HobbyStatus.Done.ordinal

  fun isSkip() = type == HobbyStatus.Skip.ordinal
  /**
   * UI 界面修改 count 后，检查是否已达到目标
   */
  fun checkIsDoneWhenChangeCount(hobby: Hobby): Boolean {
    return if (type != HobbyStatus.Init.ordinal) false else {
      // Count is capped: with frequency 3 and count 5, count becomes 3 and the status becomes
      // Done.
      if (count >= hobby.frequency) {
        count = hobby.frequency
        type = HobbyStatus.Done.ordinal
        true
      } else false
    }
  }

  /**
   * 检查连续打卡天数
   */
  fun checkContinuousDay(hobby: Hobby) {
    if (!isDone) return
    val recordList = hobby.recordList ?: return
    val index = recordList.indexOf(this)
    if (recordList.isEmpty() || index == 0) {
      continuousDay = 1
      return
    }

    // A record absent from the list (index -1) continues from the last entry.
    val last = if (index < 0) recordList.lastIndex else index - 1
    val info = recordList[last]
    // A streak of 4 on the previous record becomes 5 only when the date difference is 1; otherwise
    // it restarts at 1.
    continuousDay = if (info.continuousDay > 0 && (date - info.date) == 1) {
      info.continuousDay + 1
    } else {
      1
    }
  }
}

fun newHobbyRecord() = HobbyRecord()

fun newSkipHobbyRecord(): HobbyRecord {
  return HobbyRecord(type = HobbyStatus.Skip.ordinal)
}

fun newIncompleteHobbyRecord(): HobbyRecord {
  return HobbyRecord(type = HobbyStatus.Incomplete.ordinal)
}
