/*
 * Koin definition that constructs a MigrateOldStatusDataUseCase over the StatusRepository resolved
 * from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.status.MigrateOldStatusDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MigrateOldStatusDataUseCaseDefinition : Function2<Scope, ParametersHolder, MigrateOldStatusDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): MigrateOldStatusDataUseCase {
        // The repository lookup runs on each invocation, so a missing StatusRepository binding
        // shows up when this use case is requested.
        return MigrateOldStatusDataUseCase(scope.get<StatusRepository>())
    }
}
