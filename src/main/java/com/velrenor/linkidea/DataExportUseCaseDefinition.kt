/*
 * Builds a DataExportUseCase for Koin by resolving four repositories from the given scope and
 * passing them straight to its constructor.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.setting.DataExportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shaped as a Koin definition: a (Scope, ParametersHolder) -> T function object.
 */
internal object DataExportUseCaseDefinition : Function2<Scope, ParametersHolder, DataExportUseCase> {
	/**
	 * The parameters holder is ignored. A null qualifier asks for the unqualified binding, and
	 * Koin throws if a repository has none. Arguments are positional: idea, action, status, hobby.
	 */
	override fun invoke(scope: Scope, it: ParametersHolder): DataExportUseCase =
			DataExportUseCase(scope.get(IdeaDataRepository::class, null, null), scope.get(ActionDataRepository::class, null, null), scope.get(StatusRepository::class, null, null), scope.get(HobbyRepository::class, null, null))
}
