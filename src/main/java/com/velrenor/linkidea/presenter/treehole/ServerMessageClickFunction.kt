/*
 * Handles taps on server message rows. An expand tap opens the tree hole in a dialog. An oo or xx
 * tap runs the matching interactor in the given scope while a progress dialog shows. On success it
 * flips the local flag, stores the returned count and redraws that row through the adapter. A
 * failure only shows a toast.
 */
package com.velrenor.linkidea.presenter.treehole

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.velrenor.linkidea.interactors.treeHole.OOTreeHole
import com.velrenor.linkidea.interactors.treeHole.XXTreeHole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ServerMessageClickFunction(
    private val fragment: Fragment,
    private val scope: CoroutineScope,
    val ooTreeHole: OOTreeHole,
    val xxTreeHole: XXTreeHole,
    val adapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>,
) : Function2<ServerMessageItem, ServerMessageClickType, Unit> {

    private fun onExpand(i: ServerMessageItem) {
        DiaryTreeHoleDialogFragment(i.treeHole)
            .show(fragment.parentFragmentManager, "DiaryTreeHoleDialogFragment")
    }

    /**
     * Oo and xx exclude each other: oo is only sent when the item is not xx'd, and xx only when it
     * is not oo'd. For example, pressing xx on an oo'd item returns without a request. Nothing
     * happens without a context or remote data.
     */
    private fun onXXOO(i: ServerMessageItem, oo: Boolean) {
        val context = fragment.context ?: return
        val data = i.treeHole.remoteData ?: return
        // 1 toggles oo, -1 toggles xx
        val action = when {
            oo && !data.isXx -> 1
            !oo && !data.isOo -> -1
            else -> return
        }
        scope.launch {
            val progress = context.showProgress()
            // The flow emits at most one count. Catch turns a thrown failure into a toast, so
            // collect is skipped, and onCompletion dismisses the progress dialog on both paths.
            flow {
                when (action) {
                    1 -> {
                        emit(ooTreeHole(data).getOrThrow())
                    }
                    -1 -> {
                        emit(xxTreeHole(data).getOrThrow())
                    }
                }
            }.catch {
                toast("失败: ${it.message}")
            }.onCompletion {
                progress.dismiss()
            }.collect {
                when (action) {
                    1 -> {
                        // The flag is flipped locally rather than reloaded, and the value returned
                        // by the interactor becomes the shown count.
                        data.isOo = !data.isOo
                        data.oo = it
                    }
                    -1 -> {
                        data.isXx = !data.isXx
                        data.xx = it
                    }
                }
                // The row position is looked up after the request finishes rather than captured
                // before it, so the current position of the item is used.
                adapter.notifyItemChanged(adapter.getAdapterPosition(i))
            }
        }
    }

    /**
     * Any type other than xx or oo, which leaves expand, opens the dialog.
     */
    override fun invoke(i: ServerMessageItem, type: ServerMessageClickType) {
        when (type) {
            ServerMessageClickType.xx -> onXXOO(i, false)
            ServerMessageClickType.oo -> onXXOO(i, true)
            else -> onExpand(i)
        }
    }
}
