/*
 * Wraps a Koin lookup of PostTreeHole in a zero-argument function, so the dependency is fetched
 * only when invoked, with the qualifier and parameters captured at construction.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PostTreeHoleProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> PostTreeHole {
	override fun invoke(): PostTreeHole {
		// Scoped components resolve from their own scope, others from the root scope
		val scope = if (component is KoinScopeComponent) component.scope
			else component.getKoin().scopeRegistry.rootScope
		// Every call resolves anew; whether an instance is reused depends on the Koin definition.
		return scope.get<PostTreeHole>(PostTreeHole::class, qualifier, parameters)
	}
}
