/*
 * Saves the idea via saveIdeaUseCase and emits the Long that call returns to a Long collector such
 * as CreateOneIdeaCollector.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Long>.createOneIdeaFlow(activity: NewIdeaActivity, idea: Idea){
    emit(activity.saveIdeaUseCase.invoke(idea))
}
