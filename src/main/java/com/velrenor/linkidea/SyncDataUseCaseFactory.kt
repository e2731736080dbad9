/*
 * Creates a SyncDataUseCase by resolving all four of its constructor dependencies from the given
 * Koin scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.setting.SyncDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory
 */
internal object SyncDataUseCaseFactory : (Scope, ParametersHolder) -> SyncDataUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): SyncDataUseCase {
        // Each lookup is separate, so if any one of the four types has no definition, construction
        // stops with an exception.
        return SyncDataUseCase(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get())
    }
}
