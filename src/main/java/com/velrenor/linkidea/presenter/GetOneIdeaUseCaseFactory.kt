/*
 * Resolves GetOneIdeaUseCase from Koin through the given component, passing on the optional
 * qualifier and parameters. Each invoke repeats the lookup, so resolution waits until the function
 * is called.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetOneIdeaUseCaseFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetOneIdeaUseCase {
    override fun invoke(): GetOneIdeaUseCase {
        return callbacks.get<GetOneIdeaUseCase>(qualifier, parameters)
    }

}
