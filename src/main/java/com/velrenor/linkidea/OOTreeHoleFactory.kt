/*
 * Koin definition that builds an OOTreeHole from the TreeHoleRepository available in the
 * requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.OOTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OOTreeHoleFactory : Function2<Scope, ParametersHolder, OOTreeHole> {
    /**
     * Injection parameters are ignored, and only the repository is passed in.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OOTreeHole = OOTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
