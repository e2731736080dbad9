/*
 * Builds an IdeaDataRepository for Koin by resolving an IdeaDataSource from the scope and wrapping
 * it.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaDataRepositoryDefinition : Function2<Scope, ParametersHolder, IdeaDataRepository> {
	/**
	 * The use case definitions here ask the scope for IdeaDataRepository, which this object can
	 * supply once registered for that type.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): IdeaDataRepository =
			IdeaDataRepository(scope.get(IdeaDataSource::class, null, null))
}
