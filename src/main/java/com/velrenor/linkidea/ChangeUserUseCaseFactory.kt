/*
 * Builds a new ChangeUserUseCase on each call, in Koin's definition shape, taking its one
 * constructor argument from the scope and ignoring parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.ChangeUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeUserUseCaseFactory : Function2<Scope, ParametersHolder, ChangeUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangeUserUseCase {
        return ChangeUserUseCase(scope.get())
    }

}
