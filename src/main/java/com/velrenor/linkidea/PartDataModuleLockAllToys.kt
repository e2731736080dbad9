/*
 * Koin definition that builds the nested TestUseCase.LockAllToys use case around the
 * ToyDataRepository resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.interactors.part.TestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataModuleLockAllToys : Function2<Scope, ParametersHolder, TestUseCase.LockAllToys> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TestUseCase.LockAllToys {
		// The lookup throws if ToyDataRepository cannot be resolved.
		return TestUseCase.LockAllToys(scope.get<ToyDataRepository>())
	}
}
