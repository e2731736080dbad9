/*
 * Koin definition that builds an XXTreeHole from the TreeHoleRepository available in the
 * requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.XXTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object XXTreeHoleFactory : Function2<Scope, ParametersHolder, XXTreeHole> {
    /**
     * The parameters holder is never read, and only the repository is injected.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): XXTreeHole = XXTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
