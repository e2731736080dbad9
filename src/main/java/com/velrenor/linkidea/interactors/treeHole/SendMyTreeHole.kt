/*
 * Saves the user's own tree hole through the same repository add call that GetMyTreeHoleData uses
 * for its welcome entry.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.TreeHole

/**
 * 发送自己的树洞
 */
class SendMyTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 用来执行真实的操作
     *
     * @param treeHole 要发送的树洞
     */
    suspend operator fun invoke(treeHole: TreeHole): Result<Unit> {
        return repo.add(treeHole)
    }

}
