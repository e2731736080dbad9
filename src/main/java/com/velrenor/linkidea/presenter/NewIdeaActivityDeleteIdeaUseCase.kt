/*
 * Defers lookup of a DeleteIdeaUseCase until invoke, passing the kept qualifier and parameters to
 * Koin through the component callbacks.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves DeleteIdeaUseCase from the component's default Koin scope.
 */
class NewIdeaActivityDeleteIdeaUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Resolution happens on every call; any Koin resolution failure surfaces here, not when the
     * object is built.
     */
    override fun invoke(): Any = callbacks.get<DeleteIdeaUseCase>(qualifier, parameters)
}
