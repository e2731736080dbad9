/*
 * Supplies Koin with a MigrateOldIdeaDataUseCase that depends only on the IdeaDataRepository
 * resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.MigrateOldIdeaDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MigrateOldIdeaDataUseCaseDefinition : Function2<Scope, ParametersHolder, MigrateOldIdeaDataUseCase> {
	/**
	 * The lookup uses no qualifier and no parameters, and the holder given to invoke is ignored.
	 * Each call builds a new use case.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): MigrateOldIdeaDataUseCase =
			MigrateOldIdeaDataUseCase(scope.get(IdeaDataRepository::class, null, null))
}
