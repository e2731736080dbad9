/*
 * Has the same body as SaveDailyStatusUseCaseFactory, so both build SaveDailyStatusUseCase the
 * same way; any difference comes only from where each one is registered.
 */
package com.velrenor.linkidea

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSaveDailyStatusUseCaseFactory : Function2<Scope, ParametersHolder, com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase =
            com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase(scope.get())
}
