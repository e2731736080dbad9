package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.status.UploadAudioUseCase
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectUploadAudioUseCase(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> UploadAudioUseCase {
    /**
     * Resolved lazily on each invocation; nothing is cached here, so the binding's own lifetime
     * applies.
     */
    override fun invoke(): UploadAudioUseCase =
        callbacks.getDefaultScope().get(qualifier, parameters)
}
