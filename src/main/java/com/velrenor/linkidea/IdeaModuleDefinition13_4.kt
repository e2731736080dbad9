package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleDefinition13_4 : Function2<Scope, ParametersHolder, FollowIdeaUseCase> {
	/**
	 * Identical to IdeaModuleDefinition11_4; each call yields a separate FollowIdeaUseCase over
	 * the default repository.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): FollowIdeaUseCase =
			FollowIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
