/*
 * Koin definition that builds a DeleteActiveDataUseCase around the DaylyActiveData instance
 * resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.util.DaylyActiveData
import com.velrenor.linkidea.util.DeleteActiveDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteActiveDataUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteActiveDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteActiveDataUseCase {
        // Passed params are unused, so callers cannot supply a different DaylyActiveData through
        // them.
        return DeleteActiveDataUseCase(scope.get<DaylyActiveData>())
    }
}
