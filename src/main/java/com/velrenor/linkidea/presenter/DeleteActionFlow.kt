/*
 * Deletes the given action through deleteActionUseCase and only then emits Unit, so the collector
 * reacts after the deletion returns.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.IdeaAction
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.deleteActionFlow(activity: NewIdeaActivity,ideaAction: IdeaAction){
    activity.deleteActionUseCase.invoke(ideaAction)
    emit(Unit)
}
