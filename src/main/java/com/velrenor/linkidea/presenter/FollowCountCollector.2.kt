package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun NewIdeaActivity.collectFollowCount(collector: FlowCollector<Int>){
    // Emits the follow count that FollowCountConsumer checks against the limit of three.
    collector.emit(followUseCase.getFollowCount())
}
