/*
 * Produces a GetAllUserAvatarUseCase on each invocation, filling its one constructor argument from
 * the calling Koin scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.GetAllUserAvatarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 获取所有头像
 */
internal object GetAllUserAvatarUseCaseFactory : (Scope, ParametersHolder) -> GetAllUserAvatarUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetAllUserAvatarUseCase {
        // The argument is positional, and its type comes from the constructor's only parameter.
        return GetAllUserAvatarUseCase(scope.get())
    }
}
