/*
 * Supplies Koin with a DeleteActionUseCase backed by the scope's ActionDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.interactors.action.DeleteActionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteActionUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteActionUseCase> {
	/**
	 * The single lookup is unqualified and ignores the parameters holder. Each invoke constructs a
	 * new use case.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): DeleteActionUseCase =
			DeleteActionUseCase(scope.get(ActionDataRepository::class, null, null))
}
