/*
 * Builds a new SaveUserUseCase on each call, in Koin's definition shape, with its one dependency
 * resolved from the scope; parameters are ignored.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveUserUseCaseFactory : Function2<Scope, ParametersHolder, SaveUserUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveUserUseCase {
        return SaveUserUseCase(scope.get())
    }

}
