/*
 * Hands a RemoteTreeHoleData to the repository's xx call and returns its Result<Int> unchanged,
 * with no toast.
 */
package com.velrenor.linkidea.interactors.treeHole

import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.domain.RemoteTreeHoleData

class XXTreeHole(private val repo: TreeHoleRepository) {
    suspend operator fun invoke(treeHole: RemoteTreeHoleData): Result<Int> = repo.xx(treeHole)
}
