/*
 * Koin definition for UserDataSource that ignores the scope and parameters and returns a
 * LocalAndServerDataSource.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.framework.LocalAndServerDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDataSourceFactory : Function2<Scope, ParametersHolder, UserDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataSource {
        // A new instance is made on every call.
        return LocalAndServerDataSource()
    }

}
