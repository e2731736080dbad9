/*
 * Resolves an UploadImageUseCase from the Koin scope of the given component each time it is
 * invoked, passing the optional qualifier and parameters through.
 */
package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.status.UploadImageUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because getKoinScope is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class InjectUploadImageUseCase(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> UploadImageUseCase {
    override fun invoke(): UploadImageUseCase =
        callbacks.getKoinScope().get(qualifier, parameters)
}
