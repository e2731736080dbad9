/*
 * Koin definition producing a LoadStatusList backed by the StatusRepository resolved from the
 * scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.status.LoadStatusList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadStatusListDefinition : Function2<Scope, ParametersHolder, LoadStatusList> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoadStatusList {
        // Like the other definitions here, it ignores params.
        return LoadStatusList(scope.get<StatusRepository>())
    }
}
