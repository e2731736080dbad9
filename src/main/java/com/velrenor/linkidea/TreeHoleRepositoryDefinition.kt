/*
 * Koin definition that assembles TreeHoleRepository from the TreeHoleDataSource and
 * TreeHoleRemoteSource bindings, both resolved in the requesting scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleDataSource
import com.velrenor.linkidea.data.treehole.TreeHoleRemoteSource
import com.velrenor.linkidea.data.treehole.TreeHoleRepository

import org.koin.core.definition.Definition

val TreeHoleRepositoryDefinition: Definition<TreeHoleRepository> = {
    TreeHoleRepository(get<TreeHoleDataSource>(), get<TreeHoleRemoteSource>())
}
