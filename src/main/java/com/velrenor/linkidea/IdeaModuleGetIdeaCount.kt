/*
 * Koin definition that builds a GetIdeaCountUseCase on top of the IdeaDataRepository resolved from
 * the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.GetIdeaCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleGetIdeaCount : Function2<Scope, ParametersHolder, GetIdeaCountUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetIdeaCountUseCase {
		// Resolution throws if no IdeaDataRepository definition is available.
		return GetIdeaCountUseCase(scope.get<IdeaDataRepository>())
	}
}
