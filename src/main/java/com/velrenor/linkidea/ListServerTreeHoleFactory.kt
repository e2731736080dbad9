/*
 * Gives Koin a definition lambda that creates a ListServerTreeHole backed by the
 * TreeHoleRepository from the requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.ListServerTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListServerTreeHoleFactory : Function2<Scope, ParametersHolder, ListServerTreeHole> {
    /**
     * The repository lookup happens on every invocation, and a missing binding throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ListServerTreeHole =
        ListServerTreeHole(
            scope.get<TreeHoleRepository>()
        )
}
