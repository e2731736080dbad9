/*
 * Supplies Koin with a GetOneIdeaUseCase wired to the unqualified IdeaDataRepository of the
 * calling scope, ignoring any passed parameters.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A missing IdeaDataRepository binding makes the scope lookup throw instead of yielding a null
 * dependency.
 */
internal object NewIdeaGetOneIdeaUseCaseDefinition : Function2<Scope, ParametersHolder, GetOneIdeaUseCase> {
	/**
	 * Same construction as IdeaListGetOneIdeaUseCaseDefinition; both yield GetOneIdeaUseCase over the default
	 * IdeaDataRepository.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): GetOneIdeaUseCase =
			GetOneIdeaUseCase(scope.get(IdeaDataRepository::class, null, null))
}
