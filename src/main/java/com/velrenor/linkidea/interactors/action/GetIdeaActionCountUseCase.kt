package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository

/**
 * 查询IdeaAction的行动量
 */
class GetIdeaActionCountUseCase(private val actionRepository: ActionDataRepository) {
    /**
     * Callable as useCase(); returns getActionCount's result unchanged.
     */
    suspend operator fun invoke() = actionRepository.getActionCount()
}
