/*
 * Asks DaylyActiveData.activeToday for the streak and does nothing on null or when the day is not
 * new. Otherwise advancedGetUseCase runs whenever the streak is a multiple of
 * PartType.Advanced.conditionCount, e.g. at 7 and 14 for a count of 7.
 */
package com.velrenor.linkidea.util

import com.velrenor.linkidea.interactors.part.AdvancedGetUseCase
import com.velrenor.linkidea.presenter.toy.part_item.PartType

class ActiveTodayUseCase (private val daylyActiveData: DaylyActiveData,
                          private val advancedGetUseCase: AdvancedGetUseCase) {

    suspend operator fun invoke() {
        val activeData = daylyActiveData.activeToday()?:return
        if (!activeData.newDay)return
        if (activeData.continuousActiveDay % PartType.Advanced.conditionCount == 0) {
            advancedGetUseCase()
        }
    }
}
