/*
 * Builds a new RemoveAllPartsUseCase for Koin on each call, handing it the PartDataRepository that
 * the calling scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.RemoveAllPartsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveAllPartsUseCaseDefinition : Function2<Scope, ParametersHolder, RemoveAllPartsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveAllPartsUseCase {
        // Resolution fails if no PartDataRepository definition is reachable.
        return RemoveAllPartsUseCase(scope.get<PartDataRepository>())
    }
}
