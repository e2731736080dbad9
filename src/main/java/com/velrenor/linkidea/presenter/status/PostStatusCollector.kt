/*
 * Shows a success toast for each emitted post result and stores the current time under the post
 * time key.
 */
package com.velrenor.linkidea.presenter.status

import com.nordania.baseui.toast
import com.velrenor.linkidea.domain.RemoteTreeHole
import com.velrenor.linkidea.util.KV

import kotlinx.coroutines.flow.FlowCollector

class PostStatusCollector : FlowCollector<Result<RemoteTreeHole>> {

    override suspend fun emit(value: Result<RemoteTreeHole>) {
        toast("投稿成功")
        KV.user()?.putLong(NewStatusActivity.KEY_POST_TIME,System.currentTimeMillis())
    }
}
