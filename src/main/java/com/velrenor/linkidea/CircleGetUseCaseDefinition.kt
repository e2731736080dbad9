/*
 * Koin definition that builds a CircleGetUseCase from the PartDataRepository found in the
 * resolving scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CircleGetUseCaseDefinition : Function2<Scope, ParametersHolder, CircleGetUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CircleGetUseCase {
        // Call parameters are ignored, and Koin's get fails here if no PartDataRepository is
        // registered.
        return CircleGetUseCase(scope.get<PartDataRepository>())
    }
}
