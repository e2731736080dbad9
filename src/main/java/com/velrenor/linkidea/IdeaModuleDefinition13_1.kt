package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeaModuleDefinition13_1 : Function2<Scope, ParametersHolder, GetOneIdeaUseCase> {
	/**
	 * Same construction as IdeaModuleDefinition12_2; both yield GetOneIdeaUseCase over the default
	 * IdeaDataRepository.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): GetOneIdeaUseCase =
			GetOneIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
