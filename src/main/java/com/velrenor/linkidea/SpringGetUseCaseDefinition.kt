/*
 * Supplies Koin with a SpringGetUseCase backed by the scope's PartDataRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.SpringGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpringGetUseCaseDefinition : Function2<Scope, ParametersHolder, SpringGetUseCase> {
	/**
	 * The lookup is unqualified and passes no parameters. The holder given to invoke is ignored,
	 * and each call builds a new use case.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): SpringGetUseCase =
			SpringGetUseCase(scope.get(PartDataRepository::class, null, null))
}
