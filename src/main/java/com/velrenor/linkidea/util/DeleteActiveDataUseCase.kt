/*
 * Invoking it clears the stored active data through DaylyActiveData.
 */
package com.velrenor.linkidea.util

class DeleteActiveDataUseCase (private val daylyActiveData: DaylyActiveData) {

    suspend operator fun invoke(){
        daylyActiveData.deleteActiveData()
    }
}
