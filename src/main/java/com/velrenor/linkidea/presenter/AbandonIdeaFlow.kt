/*
 * Abandons the idea through the activity's saveIdeaUseCase, then emits Unit so a collector reacts
 * only after that call returns.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.abandonIdeaFlow(activity: NewIdeaActivity, idea: Idea) {
    activity.saveIdeaUseCase.abandon(idea)
    emit(Unit)
}
