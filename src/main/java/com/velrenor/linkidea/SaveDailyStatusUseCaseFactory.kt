/*
 * Creates a SaveDailyStatusUseCase per invocation, resolving its one constructor dependency from
 * the given Koin scope; how often it runs depends on how it is registered.
 */
package com.velrenor.linkidea

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveDailyStatusUseCaseFactory : Function2<Scope, ParametersHolder, com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase =
            com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase(scope.get())
}
