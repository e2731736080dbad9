/*
 * Resolves a CircleGetUseCase from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameters through.
 */
package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectCircleGetUseCase(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> CircleGetUseCase {
    /**
     * Nothing is cached here, so the scope's definition decides whether repeated calls share one
     * instance.
     */
    override fun invoke(): CircleGetUseCase =
        callbacks.getKoinScope().get(qualifier, parameters)
}
