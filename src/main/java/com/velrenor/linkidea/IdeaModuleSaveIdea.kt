/*
 * Koin definition that builds a SaveIdeaUseCase from the IdeaDataRepository and
 * ActionDataRepository resolved from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleSaveIdea : Function2<Scope, ParametersHolder, SaveIdeaUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveIdeaUseCase {
		// The arguments are positional: the idea repository goes first and the action repository
		// second, matching the constructor order.
		return SaveIdeaUseCase(scope.get<IdeaDataRepository>(), scope.get<ActionDataRepository>())
	}
}
