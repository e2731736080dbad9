/*
 * Fetches one page of server-side tree holes by offset through the repository's remote listing.
 * The count defaults to 10, and the Result is returned unchanged.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.RemoteTreeHoleData

/**
 * 获取服务端上树洞列表
 */
class ListServerTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 用来执行真实的操作
     *
     * @param offset 分页偏移量
     * @param count 分页请求数量
     */
    suspend operator fun invoke(
        offset: Int,
        count: Int = 10
    ): Result<PaginationList<RemoteTreeHoleData>> {
        return repo.listRemoteTreeHole(offset, count)
    }

}
