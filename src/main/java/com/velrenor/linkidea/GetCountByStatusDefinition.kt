/*
 * Koin definition that builds GetCountByStatus, resolving its single constructor argument by type
 * from the scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.interactors.idea.GetCountByStatus

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetCountByStatusDefinition: Scope.(ParametersHolder) -> GetCountByStatus
 = {GetCountByStatus(get())}
