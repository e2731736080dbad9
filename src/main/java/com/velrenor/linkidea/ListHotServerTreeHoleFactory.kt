/*
 * Gives Koin a definition lambda that creates a ListHotServerTreeHole backed by the
 * TreeHoleRepository from the requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.ListHotServerTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListHotServerTreeHoleFactory : Function2<Scope, ParametersHolder, ListHotServerTreeHole> {
    /**
     * Each call builds a new instance; the parameters holder is never read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ListHotServerTreeHole =
        ListHotServerTreeHole(
            scope.get<TreeHoleRepository>()
        )
}
