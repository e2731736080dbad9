/*
 * Koin definition that supplies TreeHoleServerSource for the TreeHoleRemoteSource binding and
 * passes it no constructor arguments.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleRemoteSource
import com.velrenor.linkidea.framework.TreeHoleServerSource

import org.koin.core.definition.Definition

val TreeHoleRemoteSourceDefinition: Definition<TreeHoleRemoteSource> = {
    TreeHoleServerSource()
}
