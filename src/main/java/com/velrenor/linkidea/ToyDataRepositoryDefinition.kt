/*
 * Builds a new ToyDataRepository for Koin on each call, backed by whatever ToyDataSource
 * definition the scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.data.part.ToyDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToyDataRepositoryDefinition : Function2<Scope, ParametersHolder, ToyDataRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ToyDataRepository {
        // The concrete source class is chosen by the ToyDataSource definition.
        return ToyDataRepository(scope.get<ToyDataSource>())
    }
}
