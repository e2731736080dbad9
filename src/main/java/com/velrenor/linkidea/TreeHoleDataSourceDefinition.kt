/*
 * Koin definition that supplies DBTreeHoleDataSource as the TreeHoleDataSource, built with no
 * injected dependencies.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleDataSource
import com.velrenor.linkidea.framework.DBTreeHoleDataSource

import org.koin.core.definition.Definition

val TreeHoleDataSourceDefinition: Definition<TreeHoleDataSource> = {
    DBTreeHoleDataSource()
}
