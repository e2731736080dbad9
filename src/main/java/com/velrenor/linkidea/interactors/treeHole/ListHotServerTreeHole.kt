/*
 * Fetches one page of popular tree holes from the server side by delegating to the repository. The
 * count defaults to 10, and the Result is passed back without change.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.RemoteTreeHoleData

/**
 * 获取服务端上热门的树洞列表
 */
class ListHotServerTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 用来执行真实的操作
     *
     * @param page 分页偏移量
     * @param count 分页请求数量
     */
    suspend operator fun invoke(
        page: Int,
        count: Int = 10
    ): Result<PaginationList<RemoteTreeHoleData>> {
        return repo.hotRemoteTreeHole(page, count)
    }

}
