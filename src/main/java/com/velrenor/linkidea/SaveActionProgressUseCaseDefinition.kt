/*
 * Builds a SaveActionProgressUseCase for Koin from two repositories and a ConeGetUseCase, all
 * resolved from the calling scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike most definitions here, this one depends on another use case as well as on repositories.
 */
internal object SaveActionProgressUseCaseDefinition : Function2<Scope, ParametersHolder, SaveActionProgressUseCase> {
	/**
	 * ConeGetUseCase is itself looked up in the scope, so it must have its own definition; Koin
	 * resolves its dependencies in turn. Arguments are positional: action repository, idea
	 * repository, then ConeGetUseCase.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): SaveActionProgressUseCase =
			SaveActionProgressUseCase(scope.get(ActionDataRepository::class, null, null), scope.get(IdeaDataRepository::class, null, null), scope.get(ConeGetUseCase::class, null, null))
}
