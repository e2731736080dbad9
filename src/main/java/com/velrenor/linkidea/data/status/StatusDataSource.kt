/*
 * A suspending contract for storing and querying daily status records and for looking up status
 * icons by type.
 */
package com.velrenor.linkidea.data.status

import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon
import java.util.Date

interface StatusDataSource {
    suspend fun migrateOldStatusData(): Result<Unit>
    suspend fun save(dailyStatus: DailyStatus)
    suspend fun loadThisWeekStatus(): List<DailyStatus>
    suspend fun loadList(startDate: Date, endDate: Date): List<DailyStatus>
    suspend fun loadStatusBoundary(): DailyStatus?
    suspend fun getAll(): List<DailyStatus>
    /**
     * Unlike the other members, import is not suspending, so it can be called outside a coroutine.
     */
    fun import(statusList: List<DailyStatus>)
    suspend fun getStatusIconList(type: Int): List<StatusIcon>
    suspend fun deleteAll()
}
