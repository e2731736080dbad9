/*
 * Once the progress-save flow emits, this collector writes the new progress into the matching
 * action of the fragment's cached idea. It then lets SaveActionProgressUseCase.changeIdeaStatus
 * update the idea's status, rebinds the idea view and posts an IdeaChangeEvent.
 */
package com.velrenor.linkidea.presenter

import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.presenter.broadcast.IdeaChangeEvent

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class ActionProgressCollector(
    private val fragment: IdeaDetailFragment,
    private val actionId: Long,
    private val progress: Int
) : FlowCollector<Unit>{
    override suspend fun emit(value: Unit) {
        val thisIdea = fragment.thisIdea
        thisIdea?.actionList?.firstOrNull { it.id == actionId }?.let { action ->
            action.progress = progress
            with(fragment) {
                fragment.thisIdea?.let { SaveActionProgressUseCase.changeIdeaStatus(it, progress) }
                binding.ideaView.idea = fragment.thisIdea
            }
        }
        // The event is posted even when the idea is null or no action matched, so listeners hear
        // of every save.
        EventBus.getDefault().post(IdeaChangeEvent(
            fragment.ideaId,
            fragment.thisIdea?.type
        ))
    }
}
