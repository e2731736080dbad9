/*
 * Builds a DeleteAllIdeaUseCase for Koin, handing it both the idea and action repositories from
 * the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.DeleteAllIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition function object for DeleteAllIdeaUseCase.
 */
internal object DeleteAllIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteAllIdeaUseCase> {
	/**
	 * The idea repository is passed first and the action repository second, matching the
	 * constructor's positional order. The parameters holder is ignored.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): DeleteAllIdeaUseCase =
			DeleteAllIdeaUseCase(scope.get(IdeaDataRepository::class, null, null), scope.get(ActionDataRepository::class, null, null))
}
