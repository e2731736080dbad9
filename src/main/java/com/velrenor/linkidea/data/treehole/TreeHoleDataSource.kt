/*
 * Declares the local store for TreeHole entries: reads pages by offset and count, and adds,
 * removes, updates or clears entries, each reporting through a Result.
 */
package com.velrenor.linkidea.data.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.TreeHole

/**
 * 随手记本地数据源
 */
interface TreeHoleDataSource {
    suspend fun getLatestData(offset: Int, count: Int): Result<PaginationList<TreeHole>>
    suspend fun add(treeHole: TreeHole): Result<Unit>
    suspend fun remove(treeHole: TreeHole): Result<Unit>
    suspend fun update(treeHole: TreeHole): Result<Unit>
    suspend fun removeAll(): Result<Unit>
}
