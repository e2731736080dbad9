/*
 * Emits one Boolean telling whether the activity's current idea, found by its ID, is followed.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取是否关注的collector
 */
internal suspend fun NewIdeaActivity.collectFollow(collector: FlowCollector<Boolean>) {
    collector.emit(
        followUseCase.isFollow(ideaID)
    )
}
