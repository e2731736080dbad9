/*
 * Supplies Koin with a GetOneIdeaUseCase wired to the scope's unqualified IdeaDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaListGetOneIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, GetOneIdeaUseCase> {
	/**
	 * The parameters holder is unused. Each invoke constructs a new use case over whatever
	 * repository the scope resolves.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): GetOneIdeaUseCase =
			GetOneIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
