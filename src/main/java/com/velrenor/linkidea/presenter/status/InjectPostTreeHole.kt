/*
 * Resolves a PostTreeHole from the Koin scope of the given component on every invocation,
 * forwarding the optional qualifier and parameters.
 */
package com.velrenor.linkidea.presenter.status

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because getKoinScope is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class InjectPostTreeHole(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> PostTreeHole {
    override fun invoke(): PostTreeHole =
        callbacks.getKoinScope().get(qualifier, parameters)
}
