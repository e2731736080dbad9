/*
 * Builds a new ActiveTodayUseCase for Koin each time it is invoked, passing the DaylyActiveData
 * and AdvancedGetUseCase resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.part.AdvancedGetUseCase
import com.velrenor.linkidea.util.ActiveTodayUseCase
import com.velrenor.linkidea.util.DaylyActiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveTodayUseCaseDefinition : Function2<Scope, ParametersHolder, ActiveTodayUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActiveTodayUseCase {
        // Each get call throws if its type has no definition reachable from this scope.
        return ActiveTodayUseCase(scope.get<DaylyActiveData>(), scope.get<AdvancedGetUseCase>())
    }
}
