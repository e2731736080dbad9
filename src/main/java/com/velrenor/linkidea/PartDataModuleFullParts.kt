/*
 * Koin definition that builds the nested TestUseCase.FullParts use case around the
 * PartDataRepository resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.TestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataModuleFullParts : Function2<Scope, ParametersHolder, TestUseCase.FullParts> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TestUseCase.FullParts {
		// The trailing comma is allowed in Kotlin argument lists and does not change the call.
		return TestUseCase.FullParts(
			scope.get<PartDataRepository>(),
		)
	}
}
