/*
 * Builds a new ToyListUseCase for Koin on each call, handing it the ToyDataRepository that the
 * calling scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.interactors.part.ToyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToyListUseCaseDefinition : Function2<Scope, ParametersHolder, ToyListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ToyListUseCase {
        // Resolution fails if no ToyDataRepository definition is reachable.
        return ToyListUseCase(scope.get<ToyDataRepository>())
    }
}
