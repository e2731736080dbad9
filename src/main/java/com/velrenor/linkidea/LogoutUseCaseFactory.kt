/*
 * Builds a LogoutUseCase with its repository supplied by the Koin scope at call time.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.LogoutUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 登出
 */
internal object LogoutUseCaseFactory : (Scope, ParametersHolder) -> LogoutUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LogoutUseCase {
        // A new LogoutUseCase is returned on every call, and none is kept here.
        return LogoutUseCase(
                repo = scope.get())
    }
}
