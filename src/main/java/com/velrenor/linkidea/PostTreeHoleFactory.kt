/*
 * Supplies Koin with a PostTreeHole built on the TreeHoleRepository resolved from the requesting
 * scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostTreeHoleFactory : Function2<Scope, ParametersHolder, PostTreeHole> {
    /**
     * The parameters holder is unused, and scope.get throws when no repository is bound.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PostTreeHole = PostTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
