/*
 * Deletes the activity's idea and then emits Unit for the collector.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.deleteIdeaFlow(activity: NewIdeaActivity){
    // A new idea skips deleteIdeaUseCase but still emits, so the collector runs either way.
    if (activity.isNewIdea())
    {
        emit(Unit)
        return
    }
    activity.deleteIdeaUseCase.invoke(activity.ideaID)
    emit(Unit)
}
