/*
 * Declares the remote contract: posting a TreeHole yields a RemoteTreeHole, while reads and the oo
 * and xx calls use RemoteTreeHoleData, each wrapped in a Result.
 */
package com.velrenor.linkidea.data.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.domain.RemoteTreeHoleData
import com.velrenor.linkidea.domain.TreeHole

/**
 * 随手记远程数据源
 */
interface TreeHoleRemoteSource {
    suspend fun post(treeHole: TreeHole): Result<RemoteTreeHole>
    suspend fun list(offset: Int, count: Int): Result<PaginationList<RemoteTreeHoleData>>
    /**
     * Pages by page number, unlike list, which takes an offset.
     */
    suspend fun hot(page: Int, count: Int): Result<PaginationList<RemoteTreeHoleData>>
    suspend fun oo(treeHole: RemoteTreeHoleData): Result<Int>
    suspend fun xx(treeHole: RemoteTreeHoleData): Result<Int>
}
