/*
 * Sends a locally built tree hole to the server through the repository. It returns the server-side
 * record that call yields, or its failure.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.domain.TreeHole

/**
 * 添加树洞到服务端
 */
class PostTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 将树洞发送到服务端
     *
     * @param treeHole 要发送的本地树洞数据
     */
    suspend operator fun invoke(treeHole: TreeHole): Result<RemoteTreeHole> {
        return repo.post(treeHole)
    }

}
