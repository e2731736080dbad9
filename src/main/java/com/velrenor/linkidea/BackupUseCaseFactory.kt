/*
 * Builds a BackupUseCase on request, so Koin can use this object as a definition's factory
 * function.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.setting.BackupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 工厂
 */
internal object BackupUseCaseFactory : (Scope, ParametersHolder) -> BackupUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): BackupUseCase {
        // Each of the four scope.get() calls gets its type from the matching constructor
        // parameter, and they run in declaration order.
        return BackupUseCase(scope.get(), scope.get(), scope.get(), scope.get())
    }

}
