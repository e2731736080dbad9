/*
 * Confirms a finished action deletion with a short snackbar anchored to the container in the
 * activity's binding.
 */
package com.velrenor.linkidea.presenter

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class DeleteActionCollector(private val activity: NewIdeaActivity):FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Snackbar.make(activity.binding.container,"行动删除成功",Snackbar.LENGTH_SHORT).show()
    }

}
