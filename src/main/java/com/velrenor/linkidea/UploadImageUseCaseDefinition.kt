/*
 * Koin definition returning a new UploadImageUseCase on each call; it needs nothing from the scope
 * or the parameter holder.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.status.UploadImageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadImageUseCaseDefinition : Function2<Scope, ParametersHolder, UploadImageUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadImageUseCase {
        return UploadImageUseCase()
    }
}
