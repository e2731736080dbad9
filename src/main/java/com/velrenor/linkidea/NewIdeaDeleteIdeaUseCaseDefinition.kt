/*
 * Builds a DeleteIdeaUseCase for Koin, resolving the idea repository and then the action
 * repository from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its construction matches the DeleteAllIdeaUseCase definition's dependency set, but it produces a
 * DeleteIdeaUseCase.
 */
internal object NewIdeaDeleteIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteIdeaUseCase> {
	/**
	 * Arguments are positional, with the idea repository first. The parameters holder is ignored.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): DeleteIdeaUseCase =
			DeleteIdeaUseCase(scope.get(IdeaDataRepository::class, null, null), scope.get(ActionDataRepository::class, null, null))
}
