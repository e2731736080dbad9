/*
 * Koin definition creating a SaveDailyStatusUseCase over the scope's StatusRepository.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveDailyStatusUseCaseDefinition : Function2<Scope, ParametersHolder, SaveDailyStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveDailyStatusUseCase {
        // params stays unused, and the only dependency comes from scope.get.
        return SaveDailyStatusUseCase(scope.get<StatusRepository>())
    }
}
