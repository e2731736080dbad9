/*
 * Koin definition that builds a FollowListUseCase in the same way as IdeaModuleFollowList, from
 * the scope's IdeaDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.FollowListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleFollowListAlt : Function2<Scope, ParametersHolder, FollowListUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowListUseCase {
		// Each invocation returns a fresh use case; whether it is shared depends on how this is
		// registered.
		return FollowListUseCase(scope.get<IdeaDataRepository>())
	}
}
