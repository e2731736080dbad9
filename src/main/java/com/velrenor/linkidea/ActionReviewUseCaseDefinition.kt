/*
 * Koin definition that builds ActionReviewUseCase, resolving its one constructor argument by type
 * from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.idea.ActionReviewUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ActionReviewUseCaseDefinition: Scope.(ParametersHolder) -> ActionReviewUseCase
 = {ActionReviewUseCase(get())}
