/*
 * Looks up actions by time through the action repository.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.domain.IdeaAction

class GetActionOfThisWeekUseCase(
    private val repository: ActionDataRepository
) {

    suspend operator fun invoke(reqByTimeParam: ActionReqByTimeParam) : List<IdeaAction>{

        // No week is worked out here; the caller's param alone sets the queried range.
        return repository.queryActionByTime(reqByTimeParam)

    }

}
