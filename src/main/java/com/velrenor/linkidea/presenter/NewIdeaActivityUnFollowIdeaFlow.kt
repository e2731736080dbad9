package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unfollows the activity's idea, then emits Unit.
 */

internal suspend fun FlowCollector<Unit>.unFollowIdeaFlow(activity: NewIdeaActivity) {
        activity.followUseCase.unfollow(activity.ideaID)
        // Emits only after unfollow returns; if it throws, nothing is emitted.
        emit(Unit)
    }
