package com.velrenor.linkidea.data.treehole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.domain.RemoteTreeHoleData
import com.velrenor.linkidea.domain.TreeHole

/**
 * 随手记数据层
 */
class TreeHoleRepository(
    private val source: TreeHoleDataSource,
    private val remoteSrc: TreeHoleRemoteSource
) {

    /**
     * 获取随手记列表
     */
    suspend fun getLatestData(offset: Int, count: Int): Result<PaginationList<TreeHole>> =
        source.getLatestData(offset, count)

    /**
     * 添加随手记
     */
    suspend fun add(treeHole: TreeHole): Result<Unit> = source.add(treeHole)

    /**
     * 删除随手记
     */
    suspend fun remove(treeHole: TreeHole): Result<Unit> = source.remove(treeHole)

    /**
     * 修改随手记
     */
    suspend fun update(treeHole: TreeHole): Result<Unit> = source.update(treeHole)

    /**
     * 删除所有随手记
     */
    suspend fun removeAll(): Result<Unit> = source.removeAll()

    /**
     * 发布随手记
     */
    suspend fun post(treeHole: TreeHole): Result<RemoteTreeHole> = remoteSrc.post(treeHole)

    /**
     * 获取云端随手记列表
     */
    suspend fun listRemoteTreeHole(
        offset: Int,
        count: Int
    ): Result<PaginationList<RemoteTreeHoleData>> = remoteSrc.list(offset, count)

    /**
     * 获取云端随手记列表
     */
    suspend fun hotRemoteTreeHole(
        page: Int,
        count: Int
    ): Result<PaginationList<RemoteTreeHoleData>> = remoteSrc.hot(page, count)

    /**
     * 云端随手记 xx 操作
     */
    suspend fun xx(remoteTreeHole: RemoteTreeHoleData): Result<Int> =
        remoteSrc.xx(remoteTreeHole)

    /**
     * 云端随手记 oo 操作
     */
    suspend fun oo(remoteTreeHole: RemoteTreeHoleData): Result<Int> =
        remoteSrc.oo(remoteTreeHole)
}
