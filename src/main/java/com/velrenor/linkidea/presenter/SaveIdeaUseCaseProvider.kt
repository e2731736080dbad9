/*
 * Resolves a SaveIdeaUseCase from Koin through the given component on every invoke, passing along
 * the stored qualifier and parameter supplier, either of which may be null.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * save use case provider
 */
class SaveIdeaUseCaseProvider (
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SaveIdeaUseCase> {
    override fun invoke(): SaveIdeaUseCase {
        // A null qualifier selects the unqualified definition.
        return callbacks.get(qualifier, parameters)
    }
}
