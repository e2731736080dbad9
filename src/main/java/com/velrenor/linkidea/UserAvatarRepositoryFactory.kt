/*
 * Builds a UserAvatarRepository around one dependency resolved from the scope passed to invoke.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.user.UserAvatarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 头像列表repository
 */
internal object UserAvatarRepositoryFactory : (Scope, ParametersHolder) -> UserAvatarRepository {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserAvatarRepository {
        // Nothing is cached here, so each call yields a new repository instance.
        return UserAvatarRepository(scope.get())
    }

}
