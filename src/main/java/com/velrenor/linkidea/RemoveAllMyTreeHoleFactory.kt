/*
 * Gives Koin a definition that creates an RmoveAllMyTreeHole around the TreeHoleRepository from
 * the requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.RmoveAllMyTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoveAllMyTreeHoleFactory : Function2<Scope, ParametersHolder, RmoveAllMyTreeHole> {
    /**
     * The trailing comma after the single argument is allowed by Kotlin, and injection parameters
     * are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RmoveAllMyTreeHole =
        RmoveAllMyTreeHole(
            scope.get<TreeHoleRepository>(),
        )
}
