/*
 * Builds a new AdvancedGetUseCase for Koin on each call, handing it the PartDataRepository that
 * the calling scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.AdvancedGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvancedGetUseCaseDefinition : Function2<Scope, ParametersHolder, AdvancedGetUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdvancedGetUseCase {
        // Resolution fails if no PartDataRepository definition is reachable.
        return AdvancedGetUseCase(scope.get<PartDataRepository>())
    }
}
