/*
 * Hands Koin a fresh DBStatusDataSource typed as StatusDataSource, using neither the scope nor the
 * parameters, so callers see it only as StatusDataSource.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.framework.DBStatusDataSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusDataSourceFactory : Function2<Scope, ParametersHolder, com.velrenor.linkidea.data.status.StatusDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): com.velrenor.linkidea.data.status.StatusDataSource = DBStatusDataSource()
}
