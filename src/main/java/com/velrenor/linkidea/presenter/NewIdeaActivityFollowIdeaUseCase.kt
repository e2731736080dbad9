/*
 * Holds what Koin needs to find a FollowIdeaUseCase and performs the lookup only when invoked, so
 * it can act as a lazy initializer.
 */
package com.velrenor.linkidea.presenter

import android.content.ComponentCallbacks

import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves FollowIdeaUseCase from the component's default Koin scope.
 */
class NewIdeaActivityFollowIdeaUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Koin is asked again on each invocation, and the result is returned as Any.
     */
    override fun invoke(): Any = callbacks.get<FollowIdeaUseCase>(qualifier, parameters)
}
