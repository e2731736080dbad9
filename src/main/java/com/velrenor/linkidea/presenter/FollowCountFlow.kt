/*
 * Emits the fragment's current follow count, read through its followUseCase, into this collector.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.emitFollowCount(fragment: IdeaDetailFragment) {
    with(fragment) {
        emit(followUseCase.getFollowCount())
    }
}
