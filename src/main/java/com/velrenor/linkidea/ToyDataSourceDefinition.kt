/*
 * Answers Koin requests for ToyDataSource with a new KVToyDataSource that needs nothing from the
 * scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.KVToyDataSource
import com.velrenor.linkidea.data.part.ToyDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ToyDataSourceDefinition : Function2<Scope, ParametersHolder, ToyDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): ToyDataSource {
        // Anything asking for ToyDataSource receives this class.
        return KVToyDataSource()
    }
}
