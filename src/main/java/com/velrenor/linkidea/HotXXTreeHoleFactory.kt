/*
 * Koin definition that wraps the scope's TreeHoleRepository in an XXTreeHole, the same
 * construction XXTreeHoleFactory performs.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.XXTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HotXXTreeHoleFactory : Function2<Scope, ParametersHolder, XXTreeHole> {
    /**
     * Parameters are unused, and a missing repository binding makes scope.get throw.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): XXTreeHole = XXTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
