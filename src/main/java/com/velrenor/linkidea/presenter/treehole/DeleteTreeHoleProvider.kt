/*
 * Supplies a DeleteTreeHole on demand from Koin: each invoke picks the scope from the held
 * component and resolves the instance there with the stored qualifier and parameter factory.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.interactors.treeHole.DeleteTreeHole
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class DeleteTreeHoleProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> DeleteTreeHole {
	override fun invoke(): DeleteTreeHole {
		// Scoped components resolve from their own scope, others from the root scope
		val scope = if (component is KoinScopeComponent) component.scope
			else component.getKoin().scopeRegistry.rootScope
		// A null qualifier or parameters factory is passed straight through to the lookup, which
		// then uses the unqualified definition.
		return scope.get<DeleteTreeHole>(DeleteTreeHole::class, qualifier, parameters)
	}
}
