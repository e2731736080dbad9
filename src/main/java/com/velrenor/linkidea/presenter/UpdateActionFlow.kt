/*
 * Saves the given action's progress through the fragment's use case, then emits once the save
 * returns.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.emitActionUpdate(fragment: IdeaDetailFragment, actionId: Long, progress: Int) {
    with(fragment){
        emit(saveActionProgressUseCase.invoke(actionId, progress))
    }
}
