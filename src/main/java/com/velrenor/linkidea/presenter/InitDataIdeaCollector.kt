/*
 * Fetches the idea for the activity's ideaID through getOneIdeaUseCase and emits it once to the
 * given collector.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取idea信息的collector
 */
internal suspend fun NewIdeaActivity.collectIdea(collector: FlowCollector<Idea>) {
    collector.emit(
        getOneIdeaUseCase
            .invoke(ideaID)
    )
}
