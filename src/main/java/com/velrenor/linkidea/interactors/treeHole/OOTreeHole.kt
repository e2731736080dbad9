package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.RemoteTreeHoleData

/**
 * 对服务端树洞执行 oo 操作
 */
class OOTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 树洞 oo 操作
     *
     * @param treeHole 要操作的树洞
     */
    suspend operator fun invoke(treeHole: RemoteTreeHoleData): Result<Int> {
        // The Int from the repository is returned unchanged, as is any failure.
        return repo.oo(treeHole)
    }

}
