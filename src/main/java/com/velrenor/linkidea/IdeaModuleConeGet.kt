/*
 * Koin definition that builds a ConeGetUseCase around the PartDataRepository resolved from the
 * calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleConeGet : Function2<Scope, ParametersHolder, ConeGetUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConeGetUseCase {
		// Resolution throws if PartDataRepository has no definition reachable from this scope.
		return ConeGetUseCase(scope.get<PartDataRepository>())
	}
}
