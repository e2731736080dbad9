/*
 * Koin definition that builds DeleteIdeaUseCase; each of its two constructor arguments is resolved
 * by type from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeleteIdeaUseCaseDefinition: Scope.(ParametersHolder) -> DeleteIdeaUseCase
 = {DeleteIdeaUseCase(get(), get())}
