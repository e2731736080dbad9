/*
 * Builds a new CheckCompositeUseCase for Koin on each call, handing it the PartDataRepository that
 * the calling scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.CheckCompositeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckCompositeUseCaseDefinition : Function2<Scope, ParametersHolder, CheckCompositeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckCompositeUseCase {
        // Resolution fails if no PartDataRepository definition is reachable.
        return CheckCompositeUseCase(scope.get<PartDataRepository>())
    }
}
