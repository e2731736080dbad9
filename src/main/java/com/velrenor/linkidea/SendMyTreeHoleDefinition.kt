/*
 * Koin definition that builds SendMyTreeHole around whatever TreeHoleRepository the requesting
 * scope resolves.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.SendMyTreeHole

import org.koin.core.definition.Definition

val SendMyTreeHoleDefinition: Definition<SendMyTreeHole> = {
    SendMyTreeHole(get<TreeHoleRepository>())
}
