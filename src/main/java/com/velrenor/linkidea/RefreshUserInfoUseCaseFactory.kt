/*
 * Builds a new RefreshUserInfoUseCase on each call, in Koin's definition shape, resolving its only
 * constructor argument from the scope and ignoring parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshUserInfoUseCaseFactory : Function2<Scope, ParametersHolder, RefreshUserInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RefreshUserInfoUseCase {
        return RefreshUserInfoUseCase(scope.get())
    }

}
