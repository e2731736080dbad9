/*
 * Clears every idea and then every action, one after the other in the calling coroutine, with
 * ideas removed first.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository

/**
 * 删除所有的idea与idea下的所有action
 */
class DeleteAllIdeaUseCase constructor(private val repository: IdeaDataRepository,private val actionRepo: ActionDataRepository) {
    suspend operator fun invoke() {
        repository.removeAll()
        actionRepo.removeAll()

    }
}
