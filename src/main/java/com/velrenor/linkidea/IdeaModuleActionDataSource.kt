/*
 * Provides the ActionDataSource binding as a Koin definition, backed by a DBActionDataSource that
 * needs nothing from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataSource
import com.velrenor.linkidea.framework.DBActionDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleActionDataSource : Function2<Scope, ParametersHolder, ActionDataSource> {
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ActionDataSource {
		// A new DBActionDataSource is created on each invocation.
		return DBActionDataSource()
	}
}
