/*
 * Koin definition that assembles a SaveActionProgressUseCase from two repositories and a
 * ConeGetUseCase, all resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleSaveActionProgress : Function2<Scope, ParametersHolder, SaveActionProgressUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaveActionProgressUseCase {
		// The arguments are positional, so their order must match the constructor; ConeGetUseCase
		// is resolved like the repositories, so its own dependencies must resolve here too.
		return SaveActionProgressUseCase(scope.get<ActionDataRepository>(), scope.get<IdeaDataRepository>(), scope.get<ConeGetUseCase>())
	}
}
