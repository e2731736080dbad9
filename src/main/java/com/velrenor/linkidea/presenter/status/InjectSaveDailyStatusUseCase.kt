/*
 * Resolves a SaveDailyStatusUseCase from the Koin scope of the given component on every
 * invocation, forwarding the optional qualifier and parameter supplier.
 */
package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class InjectSaveDailyStatusUseCase(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> SaveDailyStatusUseCase {
    /**
     * Each call performs a fresh lookup, so the scope's definition controls instance reuse.
     */
    override fun invoke(): SaveDailyStatusUseCase =
        callbacks.getKoinScope().get(qualifier, parameters)
}
