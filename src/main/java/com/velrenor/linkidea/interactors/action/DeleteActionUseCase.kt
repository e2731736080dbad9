/*
 * Removes the given IdeaAction by passing it straight to the action repository's remove.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.domain.IdeaAction

class DeleteActionUseCase(
    private val repository: ActionDataRepository
) {

    suspend operator fun invoke(action: IdeaAction) {
        repository.remove(action)
    }

}
