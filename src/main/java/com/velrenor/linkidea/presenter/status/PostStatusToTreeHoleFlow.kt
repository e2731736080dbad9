/*
 * Cold flow that sends the tree hole through the post use case on each collection and emits the
 * returned Result once.
 */
package com.velrenor.linkidea.presenter.status

import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.domain.TreeHole

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun NewStatusActivity.postStatusToTreeHoleFlow(treeHole:TreeHole): Flow<Result<RemoteTreeHole>> {
    return flow {
        emit(postTreeHoleUseCase(treeHole))
    }
}
