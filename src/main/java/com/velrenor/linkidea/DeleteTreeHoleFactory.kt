/*
 * Gives Koin a definition that builds a DeleteTreeHole around the TreeHoleRepository resolved from
 * the requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.DeleteTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteTreeHoleFactory : Function2<Scope, ParametersHolder, DeleteTreeHole> {
    /**
     * Any injection parameters are ignored, and scope.get throws if no TreeHoleRepository is
     * registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteTreeHole = DeleteTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
