/*
 * Builds a DataImportUseCase for Koin from the same four repositories that the export definition
 * uses, each resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.setting.DataImportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition function object. Invoking it resolves its dependencies without taking any
 * runtime parameters.
 */
internal object DataImportUseCaseDefinition : Function2<Scope, ParametersHolder, DataImportUseCase> {
	/**
	 * The parameters holder is unused. Each lookup uses no qualifier and no parameters, and Koin
	 * throws if any of the four repositories is unbound.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): DataImportUseCase =
			DataImportUseCase(scope.get(IdeaDataRepository::class, null, null), scope.get(ActionDataRepository::class, null, null), scope.get(StatusRepository::class, null, null), scope.get(HobbyRepository::class, null, null))
}
