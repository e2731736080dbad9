/*
 * Lazily supplies a DeleteActionUseCase: the stored qualifier and parameters go to Koin only when
 * invoke runs, so nothing is resolved at construction.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.action.DeleteActionUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves DeleteActionUseCase from the component's default Koin scope.
 */
class NewIdeaActivityDeleteActionUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each call asks Koin again, and the result is typed Any, so the caller must cast it.
     */
    override fun invoke(): Any = callbacks.get<DeleteActionUseCase>(qualifier, parameters)
}
