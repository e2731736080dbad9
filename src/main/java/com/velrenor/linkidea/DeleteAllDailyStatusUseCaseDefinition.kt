/*
 * Koin definition creating a DeleteAllDailyStatusUseCase; its type matches Koin's
 * scope-plus-parameters definition signature, so it can be registered directly.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.status.DeleteAllDailyStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAllDailyStatusUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteAllDailyStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteAllDailyStatusUseCase {
        // The StatusRepository comes from the scope, and params are ignored.
        return DeleteAllDailyStatusUseCase(scope.get<StatusRepository>())
    }
}
