/*
 * Produces an UploadUserAvatarUseCase on each call, taking its single dependency from the invoking
 * Koin scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.UploadUserAvatarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 上传头像
 */
internal object UploadUserAvatarUseCaseFactory : (Scope, ParametersHolder) -> UploadUserAvatarUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UploadUserAvatarUseCase {
        // The positional argument resolves to whatever type the constructor's only parameter
        // declares.
        return UploadUserAvatarUseCase(scope.get())
    }
}
