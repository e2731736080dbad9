package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectCircleGetUseCase(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> CircleGetUseCase {
    /**
     * No caching: every invocation asks the default scope, so repeated calls follow the binding's
     * definition.
     */
    override fun invoke(): CircleGetUseCase =
        callbacks.getDefaultScope().get(qualifier, parameters)
}
