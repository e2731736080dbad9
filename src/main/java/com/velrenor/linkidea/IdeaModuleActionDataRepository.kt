/*
 * Builds an ActionDataRepository as a Koin definition, taking its ActionDataSource from the same
 * scope at the moment the definition is resolved.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.action.ActionDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleActionDataRepository : Function2<Scope, ParametersHolder, ActionDataRepository> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActionDataRepository {
		// The lookup throws if no ActionDataSource definition can be found.
		return ActionDataRepository(scope.get<ActionDataSource>())
	}
}
