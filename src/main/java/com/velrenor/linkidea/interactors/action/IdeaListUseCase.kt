/*
 * Lists ideas by handing the IdeaListParam unchanged to the idea repository's list and returning
 * its result.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.domain.Idea

class IdeaListUseCase(
    private val repository: IdeaDataRepository
) {
    suspend operator fun invoke(param: IdeaListParam): List<Idea> {
        return repository.list(param)
    }

}
