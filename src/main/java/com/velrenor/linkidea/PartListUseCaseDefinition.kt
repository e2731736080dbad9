/*
 * Builds a new PartListUseCase for Koin on each call, handing it the PartDataRepository that the
 * calling scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.PartListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartListUseCaseDefinition : Function2<Scope, ParametersHolder, PartListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PartListUseCase {
        // Resolution fails if no PartDataRepository definition is reachable.
        return PartListUseCase(scope.get<PartDataRepository>())
    }
}
