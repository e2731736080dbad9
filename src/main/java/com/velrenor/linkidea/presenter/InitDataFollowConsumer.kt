/*
 * Copies each received follow flag into the activity's isFollow field and triggers no refresh
 * itself.
 */
package com.velrenor.linkidea.presenter

import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取是否关注的consumer
 */
class InitDataFollowConsumer(private val activity: NewIdeaActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.isFollow = value
    }
}
