/*
 * Supplies Koin with a MigrateOldActionsUseCase that depends only on the ActionDataRepository
 * resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.interactors.action.MigrateOldActionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MigrateOldActionsUseCaseDefinition : Function2<Scope, ParametersHolder, MigrateOldActionsUseCase> {
	/**
	 * The lookup uses no qualifier and no parameters, and the holder given to invoke is ignored.
	 * Each call builds a new use case.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): MigrateOldActionsUseCase =
			MigrateOldActionsUseCase(scope.get(ActionDataRepository::class, null, null))
}
