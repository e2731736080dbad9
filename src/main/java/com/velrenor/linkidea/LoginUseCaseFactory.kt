/*
 * Creates a LoginUseCase whose repository Koin resolves from the scope passed to invoke.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.LoginUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 登陆
 */
internal object LoginUseCaseFactory : (Scope, ParametersHolder) -> LoginUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): LoginUseCase {
        // Resolution failures from scope.get() reach whoever requested the use case.
        return LoginUseCase(
                repo = scope.get())
    }
}
