/*
 * Builds a new RemoveUserDataUseCase on each call, in Koin's definition shape, taking its single
 * dependency from the scope and ignoring parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.RemoveUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveUserDataUseCaseFactory : Function2<Scope, ParametersHolder, RemoveUserDataUseCase>{
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveUserDataUseCase {
        return RemoveUserDataUseCase(scope.get())
    }

}
