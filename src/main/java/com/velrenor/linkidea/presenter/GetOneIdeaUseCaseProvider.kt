/*
 * Resolves a GetOneIdeaUseCase from Koin through the given component on every invoke, passing the
 * stored qualifier and parameter supplier along.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetOneIdeaUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<GetOneIdeaUseCase> {
    override fun invoke(): GetOneIdeaUseCase {
        // The resolved type is taken from the return type.
        return callbacks.get(qualifier, parameters)
    }
}
