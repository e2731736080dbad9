/*
 * Inserts each image URL emitted by a flow into the status editor, adding an inline style string
 * that sizes it to 80 percent.
 */
package com.velrenor.linkidea.presenter.status

import kotlinx.coroutines.flow.FlowCollector

class PictureInsertCollector(private val activity: NewStatusActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.editContent.insertImage(
            value,
            " \"style=\"width:80%;height:80%;\"")
    }
}
