/*
 * Wraps a deferred Koin lookup of RestoreIdeaUseCase: the qualifier and parameters are stored now
 * and used when invoke is called.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.idea.RestoreIdeaUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves RestoreIdeaUseCase from the component's default Koin scope.
 */
class NewIdeaActivityRestoreIdeaUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each invocation performs a fresh lookup, and the caller must cast the Any result back to
     * RestoreIdeaUseCase.
     */
    override fun invoke(): Any = callbacks.get<RestoreIdeaUseCase>(qualifier, parameters)
}
