/*
 * Resolves SaveActionProgressUseCase from Koin through the given component, passing on the
 * optional qualifier and parameters. Each invoke repeats the lookup, so resolution waits until the
 * function is first called rather than when the factory is built.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SaveActionProgressUseCaseFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SaveActionProgressUseCase {
    override fun invoke(): SaveActionProgressUseCase {
        return callbacks.get<SaveActionProgressUseCase>(
            qualifier,
            parameters
        )
    }
}
