/*
 * Fetches the per-status action counts from the action repository and returns them as an
 * ActionCount.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.action.ActionDataRepository

class ActionReviewUseCase constructor(
    private val repository: ActionDataRepository
) {

    suspend operator fun invoke(): ActionCount {
        return repository.getActionCount()
    }
}
