/*
 * Wraps postTreeHole in a cold flow and throws its failure on collection.
 */
package com.velrenor.linkidea.presenter.treehole

import com.velrenor.linkidea.domain.TreeHole
import kotlinx.coroutines.flow.flow

internal fun MineFragment.realPostFlow(treeHole: TreeHole) = flow {
    emit(postTreeHole(treeHole).getOrThrow())
}
