/*
 * Forwards startDate and endDate unchanged to the repository's loadList and returns its list,
 * without checking their order here.
 */
package com.velrenor.linkidea.interactors.status

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.DailyStatus
import java.util.Date

/**
 * 加载指定范围的状态列表
 */
class LoadStatusList(
     private val repo: StatusRepository
) {

    suspend operator fun invoke(startDate: Date, endDate: Date): List<DailyStatus> {
        return repo.loadList(startDate, endDate)
    }
}
