/*
 * Answers Koin requests for PartDataSource with a new KVPartDataSource that needs nothing from the
 * scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.KVPartDataSource
import com.velrenor.linkidea.data.part.PartDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartDataSourceDefinition : Function2<Scope, ParametersHolder, PartDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): PartDataSource {
        // Anything asking for PartDataSource receives this class.
        return KVPartDataSource()
    }
}
