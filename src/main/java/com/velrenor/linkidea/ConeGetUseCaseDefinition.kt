/*
 * Koin definition that builds ConeGetUseCase, resolving its one constructor argument by type from
 * the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.part.ConeGetUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConeGetUseCaseDefinition: Scope.(ParametersHolder) -> ConeGetUseCase
 = {ConeGetUseCase(get())}
