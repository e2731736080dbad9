/*
 * Supplies fixed fake action data that needs no storage. Only the count and time-query methods
 * return data. Every other operation throws when called.
 */
package com.velrenor.linkidea.framework.test

import com.velrenor.linkidea.data.action.ActionDataSource
import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.domain.ActionStatus
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import java.util.Date

class TestActionDataSource: ActionDataSource {
    override suspend fun add(ideaAction: IdeaAction) {
        TODO("Not yet implemented")
    }

    override suspend fun add(actionList: List<IdeaAction>) {
        TODO("Not yet implemented")
    }

    override suspend fun get(actionId: Long): IdeaAction {
        TODO("Not yet implemented")
    }

    override suspend fun remove(ideaAction: IdeaAction) {
        TODO("Not yet implemented")
    }

    override suspend fun getActionCount(): Triple<Long, Long, Long> {
        // Always returns the same three counts, whatever is stored.
        return Triple(30,50,100)
    }

    /**
     * The param is ignored. Every returned action links to the same single Idea instance, built
     * once per call.
     */
    override suspend fun queryActionByTime(param: ActionReqByTimeParam): List<IdeaAction> {
        val idea = Idea(
            1,
            "购买保时捷",
            IdeaType.Ideal,
            1,
            0,
            "备注",
            Date())
        return mutableListOf<IdeaAction>().apply {
            var index = 0
            // The break test runs after each add and before the increment, so indexes 0 through 5
            // are all added. The result is six actions, ids 0 to 5, all NOT_START.
            while (true){
                add(
                    IdeaAction(
                        index.toLong(),
                        "行动$index",
                        ActionStatus.NOT_START,
                        0,
                        Date(),
                        Date()
                    ).apply {
                        this.idea.target = idea
                    }
                )
                if (index >= 5){
                    break
                }
                index++
            }

        }
    }

}
