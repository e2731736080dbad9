/*
 * Builds an IdeaListUseCase for Koin from the scope's unqualified IdeaDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.action.IdeaListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaListUseCaseDefinition : Function2<Scope, ParametersHolder, IdeaListUseCase> {
	/**
	 * Passed parameters are ignored. A missing IdeaDataRepository definition makes the lookup
	 * throw rather than return null.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): IdeaListUseCase =
			IdeaListUseCase(scope.get(IdeaDataRepository::class, null, null))
}
