/*
 * Resolves FollowIdeaUseCase from Koin through the given component, passing on the optional
 * qualifier and parameters. Each invoke repeats the lookup, so resolution waits until the function
 * is called.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FollowIdeaUseCaseFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FollowIdeaUseCase {
    override fun invoke(): FollowIdeaUseCase {
        return callbacks.get<FollowIdeaUseCase>(qualifier, parameters)
    }
}
