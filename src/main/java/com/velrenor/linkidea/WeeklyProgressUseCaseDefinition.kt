/*
 * Koin definition that builds WeeklyProgressUseCase; each of its two constructor arguments is
 * resolved by type from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.idea.WeeklyProgressUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WeeklyProgressUseCaseDefinition: Scope.(ParametersHolder) -> WeeklyProgressUseCase
 = {WeeklyProgressUseCase(get(), get())}
