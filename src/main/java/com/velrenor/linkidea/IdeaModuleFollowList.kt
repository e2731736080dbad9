/*
 * Koin definition that wraps the IdeaDataRepository resolved from the scope in a new
 * FollowListUseCase.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.FollowListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleFollowList : Function2<Scope, ParametersHolder, FollowListUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowListUseCase {
		// An IdeaDataRepository must be resolvable when this runs, or the lookup throws.
		return FollowListUseCase(scope.get<IdeaDataRepository>())
	}
}
