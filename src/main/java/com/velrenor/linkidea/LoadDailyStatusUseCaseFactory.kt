/*
 * Builds a new LoadDailyStatusUseCase on each call, filling its single constructor argument from
 * the Koin scope by inferred type and ignoring any passed parameters.
 */
package com.velrenor.linkidea

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadDailyStatusUseCaseFactory : Function2<Scope, ParametersHolder, com.velrenor.linkidea.interactors.status.LoadDailyStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.velrenor.linkidea.interactors.status.LoadDailyStatusUseCase =
            com.velrenor.linkidea.interactors.status.LoadDailyStatusUseCase(scope.get())
}
