/*
 * Passes the Long emitted after saving, together with this idea's type, to the activity's
 * createSuccess.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.domain.Idea
import kotlinx.coroutines.flow.FlowCollector

class CreateOneIdeaCollector(private val activity: NewIdeaActivity,private val idea: Idea) : FlowCollector<Long>{
    override suspend fun emit(value: Long) {
        activity.createSuccess(idea.type,value)
    }
}
