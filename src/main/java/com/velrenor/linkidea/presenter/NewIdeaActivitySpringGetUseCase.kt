/*
 * Captures the callbacks, qualifier and parameters needed to resolve a SpringGetUseCase, and
 * resolves it through Koin only when invoke runs.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.part.SpringGetUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves SpringGetUseCase from the component's default Koin scope.
 */
class NewIdeaActivitySpringGetUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each call resolves anew, and the value is returned as Any.
     */
    override fun invoke(): Any = callbacks.get<SpringGetUseCase>(qualifier, parameters)
}
