/*
 * Removes one tree hole by handing it straight to the repository's remove call and returning that
 * Result unchanged, so any failure reaches the caller.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.TreeHole

/**
 * 删除树洞
 */
class DeleteTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 直接从本地删除树洞
     *
     * @param treeHole 要删除的树洞
     */
    suspend operator fun invoke(treeHole: TreeHole): Result<Unit> {
        return repo.remove(treeHole)
    }

}
