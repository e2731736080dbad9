/*
 * Supplies Koin with an UpdateTreeHole wrapping the TreeHoleRepository resolved from the
 * requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.UpdateTreeHole
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateTreeHoleFactory : Function2<Scope, ParametersHolder, UpdateTreeHole> {
    /**
     * Ignores injection parameters, and a missing repository binding makes scope.get throw.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): UpdateTreeHole = UpdateTreeHole(
        scope.get<TreeHoleRepository>()
    )
}
