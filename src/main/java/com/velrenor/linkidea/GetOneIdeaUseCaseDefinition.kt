/*
 * Koin definition that builds GetOneIdeaUseCase, resolving its single constructor argument by type
 * from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetOneIdeaUseCaseDefinition: Scope.(ParametersHolder) -> GetOneIdeaUseCase
 = {GetOneIdeaUseCase(get())}
