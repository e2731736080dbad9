/*
 * Koin definition that builds the nested TestUseCase.EmptyParts use case around the
 * PartDataRepository resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.TestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataModuleEmptyParts : Function2<Scope, ParametersHolder, TestUseCase.EmptyParts> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TestUseCase.EmptyParts {
		// The lookup throws if PartDataRepository cannot be resolved.
		return TestUseCase.EmptyParts(scope.get<PartDataRepository>())
	}
}
