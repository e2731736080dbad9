/*
 * Stores daily status entries in an ObjectBox box and queries them by their time field. The box
 * arrives later from an observed store. Until then, every method does nothing, or returns an empty
 * list or null. Loaded lists are sorted by ascending time, and save keeps one entry per calendar
 * day.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.status.StatusDataSource
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.domain.DailyStatus_
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon
import com.velrenor.linkidea.util.DateUtil
import io.objectbox.Box
import java.util.Date

class DBStatusDataSource : StatusDataSource, LifecycleOwner {
    /**
     * This is null until the store observer runs, and it is set back to null if the observed store
     * is null.
     */
    private var statusBox: Box<DailyStatus>? = null

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // The state is set to RESUMED before observing, so the store observer is active as soon as
        // this object, its own lifecycle owner, exists.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        ObjectBox.store.observe(this) {
            statusBox = it?.boxFor(DailyStatus::class.java)
        }
    }

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    // Moves all entries from the old store into the current one, then clears the old store.
    override suspend fun migrateOldStatusData(): Result<Unit> = getResult {
        // Without a box the block ends early, and the old store is neither copied nor cleared.
        val statusBox = statusBox ?: return@getResult
        val oldStatusBox = ObjectBox.oldStore.boxFor(
            DailyStatus::class.java
        )
        val oldDailyStatusList = oldStatusBox.query().build().find()
        statusBox.put(oldDailyStatusList.map { it.newDailyStatus() })
        oldStatusBox.removeAll()
    }

    override suspend fun save(dailyStatus: DailyStatus) {
        // Keeps one entry per day: an entry timed on the status's own day is overwritten in place,
        // keeping its id.
        val day = dailyStatus.time ?: Date()
        var id: Long? = statusBox?.query()
            ?.between(
                DailyStatus_.time,
                DateUtil.dayStart(day),
                DateUtil.dayEnd(day)
            )
            ?.build()
            ?.findFirst()?.apply {
                content = dailyStatus.content
                time = dailyStatus.time
                status = dailyStatus.status
                htmlContent = dailyStatus.htmlContent
            }?.let {
                statusBox?.put(it)
            }
        // If no entry falls on that day, the status is inserted as new; if the box is not ready,
        // nothing is stored.
        if (id == null) id = statusBox?.put(dailyStatus)
    }

    override suspend fun loadThisWeekStatus(): List<DailyStatus> {
        val begin = DateUtil.getThisWeekMonday(Date())
        val end = DateUtil.getThisWeekSunday(Date())
        return statusBox?.query()
            ?.between(
                DailyStatus_.time,
                begin,
                end
            )?.order(DailyStatus_.time)
            ?.build()?.find() ?: listOf()
    }

    override suspend fun loadList(startDate: Date, endDate: Date): List<DailyStatus> {
        return statusBox?.query()
            ?.between(
                DailyStatus_.time,
                startDate,
                endDate
            )?.order(DailyStatus_.time)
            ?.build()?.find() ?: listOf()
    }

    override suspend fun deleteAll() {
        statusBox?.removeAll()
    }

    /**
     * Because the order is ascending, findFirst gives the earliest entry, or null when the box is
     * empty or not ready.
     */
    override suspend fun loadStatusBoundary(): DailyStatus? {
        return statusBox?.query()
            ?.order(DailyStatus_.time)
            ?.build()?.findFirst()
    }

    override suspend fun getAll(): List<DailyStatus> {
        return statusBox?.all ?: listOf()
    }

    override fun import(statusList: List<DailyStatus>) {
        // The import replaces the whole box: existing entries are removed before the imported list
        // is written.
        statusBox?.removeAll()
        statusBox?.put(statusList)
    }

    override suspend fun getStatusIconList(type: Int): List<StatusIcon> {
        TODO("Not yet implemented")
    }
}
