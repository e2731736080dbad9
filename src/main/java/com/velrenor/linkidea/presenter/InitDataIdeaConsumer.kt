/*
 * Keeps the received idea as the activity's editIdea and then refreshes the activity, so the
 * refresh already sees the new idea.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取idea的consumer
 */
class InitDataIdeaConsumer(private val activity: NewIdeaActivity) : FlowCollector<Idea> {
    override suspend fun emit(value: Idea) {
        activity.editIdea = value
        activity.refresh()
    }
}
