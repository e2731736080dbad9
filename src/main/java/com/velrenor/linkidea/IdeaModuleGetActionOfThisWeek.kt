/*
 * Koin definition producing a GetActionOfThisWeekUseCase backed by the ActionDataRepository that
 * is resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.interactors.action.GetActionOfThisWeekUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleGetActionOfThisWeek : Function2<Scope, ParametersHolder, GetActionOfThisWeekUseCase> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetActionOfThisWeekUseCase {
		// The repository is looked up only when this runs, so it must already be resolvable by
		// then.
		return GetActionOfThisWeekUseCase(scope.get<ActionDataRepository>())
	}
}
