/*
 * Unfollows the fragment's idea by its id and emits once that call returns.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.emitUnfollow(fragment: IdeaDetailFragment) {
    emit(fragment.followUseCase.unfollow(fragment.ideaId))
}
