/*
 * Clears all of the user's tree hole records via the repository, returning its Result unchanged.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository

/**
 * 删除自己的所有记录
 */
class RmoveAllMyTreeHole(
    private val repo: TreeHoleRepository
) {

    /**
     * 删除自己的所有记录
     */
    suspend operator fun invoke(): Result<Unit> {
        return repo.removeAll()
    }

}
