/*
 * Koin definition that wraps the scope's TreeHoleRepository in an OOTreeHole, just as
 * OOTreeHoleFactory does.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.OOTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HotOOTreeHoleFactory : Function2<Scope, ParametersHolder, OOTreeHole> {
    /**
     * Ignores the parameters holder, so callers cannot pass extra constructor arguments.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OOTreeHole = OOTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
