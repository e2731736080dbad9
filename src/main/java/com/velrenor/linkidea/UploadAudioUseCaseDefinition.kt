/*
 * Koin definition that builds an UploadAudioUseCase, which takes no constructor arguments, so
 * neither scope nor params is consulted.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.status.UploadAudioUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadAudioUseCaseDefinition : Function2<Scope, ParametersHolder, UploadAudioUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadAudioUseCase {
        return UploadAudioUseCase()
    }
}
