/*
 * Builds a new UserDataRepository on each call, in Koin's definition shape, taking its constructor
 * argument from the scope and ignoring parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.user.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserDataRepositoryDefinition : Function2<Scope, ParametersHolder, UserDataRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDataRepository {
        return UserDataRepository(scope.get())
    }

}
