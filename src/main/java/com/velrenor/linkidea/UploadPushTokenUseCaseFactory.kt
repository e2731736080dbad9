/*
 * Supplies an UploadPushTokenUseCase with its repository drawn from the Koin scope that calls this
 * factory.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.UploadPushTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 上传token
 */
internal object UploadPushTokenUseCaseFactory : (Scope, ParametersHolder) -> UploadPushTokenUseCase {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UploadPushTokenUseCase {
        // The repo type named by the constructor decides which definition scope.get() returns, and
        // a missing one throws.
        return UploadPushTokenUseCase(
                repo = scope.get())
    }
}
