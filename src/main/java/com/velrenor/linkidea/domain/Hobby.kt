/*
 * Models a habit as an ObjectBox entity whose records link back to it, and derives progress from
 * those records. Each derived property starts at a sentinel (-1 or Init), computes itself from
 * recordList on first read and caches the result. refreshRecord puts the caches back to their
 * sentinels. skip, incomplete, undo and addRecord change today's record, then set or reset the
 * caches they affect.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.util.sameDay
import com.velrenor.linkidea.util.sameMonth
import com.velrenor.linkidea.util.sameWeek
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Entity
data class Hobby(
    @Id
    var id: Long = 0L,
    var name: String = "",
    var icon: String = "",
    var type: Int = 0,
    var createTime: Date = Date(),
    var remindDay: Int = 0,    // 按星期几的位掩码
    var remindCount: Int = 0,
    var frequency: Int = 0,
    var frequencyUnit: String = "",
    var limitTimeStart: Int = -1,  // 小于 0 表示不限制
    var limitTimeEnd: Int = -1
) : Serializable {

    /**
     * Filled from each HobbyRecord whose hobby points here; null until ensureRecordList assigns
     * it, and readers treat null as no records.
     */
    @Backlink(to = "hobby")
    var recordList: ToMany<HobbyRecord>? = null

    @JvmField @Transient var __boxStore: BoxStore? = null

    /**
     * Counts done records over the whole list; a null list yields 0, and -1 means not yet
     * computed.
     */
    var allDoneCount: Int = -1
        get() {
            if (field == -1) {
                field = recordList?.filter { it.isDone }?.size ?: 0
            }
            return field
        }
        private set

    var doneCountInPeriod: Int = -1
        get() {
            if (field == -1) {
                field = recordFilter().filter { it.isDone }.size
            }
            return field
        }
        private set

    /**
     * Daily hobbies follow todayStatus; others compare the period count with remindCount, e.g.
     * remindCount 3 with two done records this week stays Doing.
     */
    var statusInPeriod: HobbyStatus = HobbyStatus.Init
        get() {
            if (field == HobbyStatus.Init) {
                field = if (type == HobbyType.Daily.ordinal) {
                    if (todayStatus == HobbyStatus.Done) HobbyStatus.Done else HobbyStatus.Doing
                } else {
                    // A period count at or above remindCount counts as Done.
                    if (doneCountInPeriod >= remindCount) HobbyStatus.Done else HobbyStatus.Doing
                }
            }
            return field
        }
        private set

    var todayRecordCount: Int = -1
        get() {
            if (field == -1) {
                field = getSomeDayRecord(Date())?.count ?: 0
            }
            return field
        }
        private set

    /**
     * A today record's type indexes HobbyStatus.values(); type 0 or no record at all gives Doing.
     */
    var todayStatus: HobbyStatus = HobbyStatus.Init
        get() {
            if (field == HobbyStatus.Init) {
                field = getSomeDayRecord(Date())?.let {
                    if (it.type > 0) HobbyStatus.values()[it.type] else HobbyStatus.Doing
                } ?: HobbyStatus.Doing
            }
            return field
        }
        private set

    var continuousDay: Int = -1
        get() {
            if (field == -1) {
                field = getSomeDayRecord(Date())?.continuousDay ?: 0
            }
            return field
        }
        private set

    fun hobbyType() = HobbyType.values()[type]

    fun remindEveryDay() = everyDayByte == remindDay

    /**
     * Non-daily hobbies always count as due; daily ones test today's Calendar weekday against the
     * remindDay bits.
     */
    fun remindToday() = type != HobbyType.Daily.ordinal || remindIn(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))

    fun checkTimeValid(): Boolean {
        // Both bounds negative, or 0 to 24, means the whole day; otherwise start is inclusive and
        // end exclusive, so with 8 and 20 hour 20 fails.
        if ((limitTimeStart < 0 && limitTimeEnd < 0) || (limitTimeStart == 0 && limitTimeEnd == 24)) return true
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when {
            limitTimeStart < 0 -> now < limitTimeEnd  // 仅限制结束
            limitTimeEnd < 0 -> now >= limitTimeStart // 仅限制开始
            else -> now < limitTimeEnd && now >= limitTimeStart
        }
    }

    fun remindDays(): List<String> {
        val res = mutableListOf<String>()
        // Walks Monday to Sunday so each Calendar constant in WeekDays pairs with its label at the
        // same index.
        WeekDays.forEachIndexed { index, day -> if (remindIn(day)) res.add(WeekDaysString[index]) }
        return res
    }

    private fun recordFilter(): List<HobbyRecord> {
        val res = mutableListOf<HobbyRecord>()
        if (recordList == null) return res
        val today = Date()
        // Daily keeps only today's record, Weekly those in the current week, and any other type
        // those in the current month.
        when (type) {
            HobbyType.Daily.ordinal -> getSomeDayRecord(today)?.let { res.add(it) }
            HobbyType.Weekly.ordinal -> recordList!!.filterTo(res) { it.date.sameWeek(today) }
            else -> recordList!!.filterTo(res) { it.date.sameMonth(today) }
        }
        return res
    }

    // 从后往前查找指定日期的记录
    private fun getSomeDayRecord(date: Date): HobbyRecord? {
        if (recordList == null) return null
        for (i in recordList!!.lastIndex downTo 0) {
            if (recordList!![i].date.sameDay(date)) return recordList!![i]
        }
        return null
    }

    suspend fun ensureParamsAndRecords(onNullRecord: suspend () -> List<HobbyRecord>) {
        if (recordList == null) {
            ensureRecordList()
            // A stored hobby's new ToMany loads its own records on first use; only the ones it
            // lacks are added, so no record is counted twice.
            val records = recordList!!
            records.addAll(onNullRecord().filter { r -> records.none { it.id == r.id } })
        }
        // Reading each getter computes and caches its value now, inside the coroutine, so later
        // reads skip the record scans.
        allDoneCount
        doneCountInPeriod
        statusInPeriod
        todayRecordCount
        todayStatus
        continuousDay
    }

    fun skip() {
        if (recordList == null) ensureRecordList()
        val record = getSomeDayRecord(Date())
        // Reuses today's record when one exists; only todayStatus is set, the other caches keep
        // their values.
        if (record == null) recordList!!.add(newSkipHobbyRecord())
        else record.type = HobbyStatus.Skip.ordinal
        todayStatus = HobbyStatus.Skip
    }

    fun incomplete() {
        if (recordList == null) ensureRecordList()
        val record = getSomeDayRecord(Date())
        if (record == null) recordList!!.add(newIncompleteHobbyRecord())
        else record.type = HobbyStatus.Incomplete.ordinal
        todayStatus = HobbyStatus.Incomplete
    }

    fun undo(): HobbyRecord? {
        // With no record for today nothing is removed and null is returned; after the reset,
        // todayRecordCount and todayStatus are pinned to 0 and Doing.
        val record = getSomeDayRecord(Date()) ?: return null
        recordList!!.removeLast()
        refreshRecord()
        todayRecordCount = 0
        todayStatus = HobbyStatus.Doing
        return record
    }

    fun addRecord(value: Int) {
        // A missing today record is created and added after ensureRecordList, so the list exists
        // before add.
        val record = getSomeDayRecord(Date()) ?: newHobbyRecord().also { ensureRecordList(); recordList!!.add(it) };
        record.count = record.count + value;
        // Once done, every cache is reset and today's count pinned to frequency before
        // checkContinuousDay; otherwise only the cached count moves.
        if (record.checkIsDoneWhenChangeCount(this)) {
            refreshRecord()
            todayRecordCount = frequency
            todayStatus = HobbyStatus.Done
            record.checkContinuousDay(this)
        } else {
            todayRecordCount += value
        }
    }

    /**
     * Infix and binds tighter than !=, so this tests one bit: Monday (2) maps to 32, and remindDay
     * 33 covers Monday and Saturday.
     */
    fun remindIn(which: Int) = dayInWeekByte(which) and remindDay != 0

    fun addRemindDay(dayInWeek: Int) {
        remindDay = dayInWeekByte(dayInWeek) or remindDay
    }

    /**
     * Every-day daily hobbies show the type name plus DESC; other daily ones list up to three
     * weekday labels, adding 等 beyond three; other types append remindCount and 次.
     */
    fun getPunchDesc(): String = when (hobbyType()) {
        HobbyType.Daily -> if (remindEveryDay()) hobbyType().toString() + DESC
        else remindDays().let { if (it.size > 3) "每周" + it.subList(0, 3).joinToString("、") + "等" + DESC
        else "每周" + it.joinToString("、") + DESC }
        else -> "${hobbyType()}${DESC}${remindCount}次"
    }

    private fun ensureRecordList() {
        // A record taken off the list (undo) is deleted with the next save, not kept unlinked.
        if (recordList == null) recordList = ToMany(this, Hobby_.recordList).apply { setRemoveFromTargetBox(true) }
    }

    /**
     * Puts every cache back to its sentinel so the next read recomputes it from recordList.
     */
    private fun refreshRecord() {
        doneCountInPeriod = -1
        todayRecordCount = -1
        continuousDay = -1
        todayStatus = HobbyStatus.Init
        statusInPeriod = HobbyStatus.Init
        allDoneCount = -1
    }


    companion object {

        fun newHobby() = Hobby(
            0L, "", "", 0, Date(),
            0, 0, 0, "", -1, -1
        )

        private const val DESC = "需打卡"
    }
}
