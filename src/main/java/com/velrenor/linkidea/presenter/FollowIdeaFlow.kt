/*
 * Asks followUseCase to follow the activity's ideaID and emits the Boolean it returns to the
 * collector.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.followIdeaFlow(activity: NewIdeaActivity){
    val result= activity.followUseCase.follow(activity.ideaID)
    emit(result)
}
