/*
 * Builds a RestoreIdeaUseCase for Koin from the scope's unqualified IdeaDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.RestoreIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestoreIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, RestoreIdeaUseCase> {
	/**
	 * The parameters holder is ignored. Koin throws if IdeaDataRepository has no definition
	 * reachable from this scope.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): RestoreIdeaUseCase =
			RestoreIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
