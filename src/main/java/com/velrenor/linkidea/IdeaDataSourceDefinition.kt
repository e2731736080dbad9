/*
 * Koin definition that creates a DBIdeaDataSource with no dependencies, typed as IdeaDataSource so
 * callers depend only on the interface.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.idea.IdeaDataSource
import com.velrenor.linkidea.framework.DBIdeaDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IdeaDataSourceDefinition: Scope.(ParametersHolder) -> IdeaDataSource
 = {DBIdeaDataSource()}
