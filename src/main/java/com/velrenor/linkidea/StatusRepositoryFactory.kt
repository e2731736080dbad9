/*
 * Constructs StatusRepository from one scope-resolved dependency; resolution fails at lookup time
 * if the scope has no definition for its constructor parameter type.
 */
package com.velrenor.linkidea

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusRepositoryFactory : Function2<Scope, ParametersHolder, com.velrenor.linkidea.data.status.StatusRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.velrenor.linkidea.data.status.StatusRepository = com.velrenor.linkidea.data.status.StatusRepository(scope.get())
}
