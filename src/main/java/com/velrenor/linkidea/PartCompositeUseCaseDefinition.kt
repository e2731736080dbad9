/*
 * Builds a new PartCompositeUseCase for Koin on each call from two repositories resolved in the
 * calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.interactors.part.PartCompositeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartCompositeUseCaseDefinition : Function2<Scope, ParametersHolder, PartCompositeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PartCompositeUseCase {
        // The arguments are positional: the part repository comes first and the toy repository
        // second, matching the constructor's order.
        return PartCompositeUseCase(scope.get<PartDataRepository>(), scope.get<ToyDataRepository>())
    }
}
