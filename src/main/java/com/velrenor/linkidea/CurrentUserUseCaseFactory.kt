/*
 * Builds a new CurrentUserUseCase on each call, in Koin's definition shape, resolving its single
 * dependency from the scope and ignoring parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.CurrentUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentUserUseCaseFactory : Function2<Scope, ParametersHolder, CurrentUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): CurrentUserUseCase {
        return CurrentUserUseCase(scope.get())
    }

}
