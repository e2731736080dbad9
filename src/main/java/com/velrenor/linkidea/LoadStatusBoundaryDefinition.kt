/*
 * Koin definition that wraps the scope's StatusRepository in a new LoadStatusBoundary each time it
 * is invoked.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.status.LoadStatusBoundary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadStatusBoundaryDefinition : Function2<Scope, ParametersHolder, LoadStatusBoundary> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadStatusBoundary {
        // The parameter holder is not read, so only the scope supplies dependencies.
        return LoadStatusBoundary(scope.get<StatusRepository>())
    }
}
