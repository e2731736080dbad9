/*
 * Saves an action, then derives the parent idea's integer status from the new action status and
 * the idea's action list, and saves the idea too. The second invoke loads an action by id, applies
 * the new status and progress, and routes it through the first. Ideas already OVER_DUE keep their
 * status but are still saved.
 */
package com.velrenor.linkidea.interactors.action

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.ActionStatus
import com.velrenor.linkidea.domain.IdeaAction

/**保存行动状态
 *
 */
class SaveStatusUseCase(
    private val actionRepo: ActionDataRepository,
    private val ideaRepo: IdeaDataRepository) {
    /**
     * 保存一个完整的Action对象,包含完整的Idea对象
     */
    suspend operator fun invoke(action: IdeaAction) {
        //1.保存
        actionRepo.saveAction(action)
        //2.更新想法状态
        val actionStatus = action.status
        // An action with no linked idea falls back to id 0 for the lookup.
        val ideaId = action.idea.target?.id ?: 0L
        val relatedIdea = ideaRepo.getOne(ideaId)
        // If no idea is found, only the action is saved.
        relatedIdea?.run {
            //排除过期的想法
            if (status != ActionStatus.OVER_DUE.id){
                // The count comes from the idea as loaded, and drives the rules below.
                val actionSize = actionList.size
                when(actionStatus) {
                    ActionStatus.NOT_START -> {
                        //如果想法当前状态是已完成
                        if (status == ActionStatus.COMPLETE.id){
                            //并且想法的行动列表行动数量大于1
                            if (actionSize > 1){
                                //置为进行中
                                status = ActionStatus.IN_PROGRESS.id
                            //如果小于等于1
                            }else {
                                //置为未启动
                                status = ActionStatus.NOT_START.id
                            }
                        //如果想法当前状态是已进行
                        } else if (status == ActionStatus.IN_PROGRESS.id){
                            //如果想法的行动列表中已无进行中的行动
                            val inProgressList = actionList.filter {
                                it.status == ActionStatus.IN_PROGRESS
                            }
                            // The idea only drops to NOT_START once no action in its list is still
                            // IN_PROGRESS.
                            if (inProgressList.isEmpty()){
                                //则将想法设为未开始
                                status = ActionStatus.NOT_START.id
                            }
                        }
                    }
                    ActionStatus.COMPLETE -> {
                        val completeList = actionList.filter {
                            it.status == ActionStatus.COMPLETE
                        }
                        //行动列表中已完成的行动数量 = 行动列表大小
                        if (completeList.size == actionSize){
                            //表示想法下所有行动都完成，则将想法更新为已完成
                            status = ActionStatus.COMPLETE.id
                        }
                    }
                    ActionStatus.IN_PROGRESS -> {
                        //当想法状态不是进行中的时候，更新为进行中
                        if (status != ActionStatus.IN_PROGRESS.id ){
                            status = ActionStatus.IN_PROGRESS.id
                        }
                    }
                    //当行动状态为过期的时候，不做任何操作
                    ActionStatus.OVER_DUE -> Unit
                }
            }
            // The idea is saved even when no branch changed its status.
            ideaRepo.saveIdea(this)
        }
    }
    /**
     * 更新指定行动状态
     */
    suspend operator fun invoke(actionID: Long,progress:Int,newStatus:ActionStatus) {
        // An unknown id does nothing.
        actionRepo.get(actionID)?.apply {
            status = newStatus
            this.progress = progress
            // Resolves to the IdeaAction overload, so the idea-status rules run with the updated
            // values.
            invoke(this)
        }
    }
}
