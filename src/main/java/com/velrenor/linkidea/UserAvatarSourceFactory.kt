/*
 * Gives Koin a UserAvatarSource backed by the server-side implementation, without needing any
 * other definitions.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.user.UserAvatarSource
import com.velrenor.linkidea.framework.ServerUserAvatarSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * source
 */
internal object UserAvatarSourceFactory : (Scope, ParametersHolder) -> UserAvatarSource {
    /**
     * The scope is never queried, and the concrete ServerUserAvatarSource is exposed only as
     * UserAvatarSource.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserAvatarSource = ServerUserAvatarSource()
}
