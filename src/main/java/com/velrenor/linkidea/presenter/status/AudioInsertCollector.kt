/*
 * Receives uploaded audio URLs from a flow and inserts each non-blank one into the status editor,
 * focusing the editor first.
 */
package com.velrenor.linkidea.presenter.status

import kotlinx.coroutines.flow.FlowCollector

class AudioInsertCollector(private val activity: NewStatusActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            activity.binding.editContent.focusEditor()
            activity.binding.editContent.insertAudio(value)
        }
    }
}
