/*
 * Builds a new GlobalCurrentUserLiveData on each call, in Koin's definition shape, with its
 * constructor argument resolved from the given scope; the parameters are unused.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GlobalCurrentUserLiveDataDefinition : Function2<Scope, ParametersHolder, GlobalCurrentUserLiveData> {
    override fun invoke(scope: Scope, params: ParametersHolder): GlobalCurrentUserLiveData {
        return GlobalCurrentUserLiveData(scope.get())
    }

}
