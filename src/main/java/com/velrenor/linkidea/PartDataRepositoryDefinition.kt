/*
 * Builds a new PartDataRepository for Koin on each call, backed by whatever PartDataSource
 * definition the scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.PartDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataRepositoryDefinition : Function2<Scope, ParametersHolder, PartDataRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): PartDataRepository {
        // The concrete source class is chosen by the PartDataSource definition.
        return PartDataRepository(scope.get<PartDataSource>())
    }
}
