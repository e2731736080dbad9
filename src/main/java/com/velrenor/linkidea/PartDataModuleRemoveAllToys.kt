/*
 * Koin definition that builds a RemoveAllToysUseCase around the ToyDataRepository resolved from
 * the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.interactors.part.RemoveAllToysUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataModuleRemoveAllToys : Function2<Scope, ParametersHolder, RemoveAllToysUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemoveAllToysUseCase {
		// A new use case is created on each invocation, and the lookup throws if no
		// ToyDataRepository is registered.
		return RemoveAllToysUseCase(scope.get<ToyDataRepository>())
	}
}
