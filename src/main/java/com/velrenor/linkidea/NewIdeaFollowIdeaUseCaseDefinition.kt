package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewIdeaFollowIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, FollowIdeaUseCase> {
	/**
	 * Identical to FollowIdeaUseCaseDefinition; each call yields a separate FollowIdeaUseCase over
	 * the default repository.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): FollowIdeaUseCase =
			FollowIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
