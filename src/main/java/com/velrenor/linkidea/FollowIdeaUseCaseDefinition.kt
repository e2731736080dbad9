/*
 * Supplies Koin with a FollowIdeaUseCase wired to the scope's unqualified IdeaDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FollowIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, FollowIdeaUseCase> {
	/**
	 * Passed parameters are ignored. Koin throws if IdeaDataRepository has no definition in the
	 * scope chain.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): FollowIdeaUseCase =
			FollowIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
