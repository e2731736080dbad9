/*
 * Koin definition that builds GetMyTreeHoleData from the TreeHoleRepository resolved in the
 * requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.GetMyTreeHoleData

import org.koin.core.definition.Definition

val GetMyTreeHoleDefinition: Definition<GetMyTreeHoleData> = {
    GetMyTreeHoleData(get<TreeHoleRepository>())
}
