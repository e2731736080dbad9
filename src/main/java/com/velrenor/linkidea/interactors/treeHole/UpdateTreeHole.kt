package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.TreeHole

//修改树洞
class UpdateTreeHole(private val repo: TreeHoleRepository) {
    /**
     * The repository result is returned unchanged.
     */
    suspend operator fun invoke(treeHole: TreeHole): Result<Unit> = repo.update(treeHole)
}
