/*
 * Shows a list of server tree-hole messages that loads one page at a time, with a load-more row
 * kept at the top. onViewCreated sets up the adapter and registers the ServerMessageItem click
 * handler in blockHolder. It then fetches page 1 while a progress dialog is shown.
 * currentPagination holds the merged paging state, and hasData reads it to decide whether the
 * load-more row stays. Each further page is inserted above the existing items, and the fragment's
 * Koin scope is closed in onDestroy.
 */
package com.velrenor.linkidea.presenter.treehole

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.FirstItemDecoration
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.data.Pagination
import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.plus
import com.velrenor.linkidea.domain.RemoteTreeHoleData
import com.velrenor.linkidea.domain.toTreeHole
import com.velrenor.linkidea.interactors.treeHole.ListServerTreeHole
import com.velrenor.linkidea.interactors.treeHole.OOTreeHole
import com.velrenor.linkidea.interactors.treeHole.XXTreeHole
import com.velrenor.linkidea.presenter.BaseUserFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class CommunityFragment : BaseUserFragment(), KoinScopeComponent {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>
    private val listServerTreeHole: ListServerTreeHole by inject()
    /**
     * Null until the first page arrives. While it is null, hasData reports true.
     */
    private var currentPagination: Pagination? = null
    private lateinit var loadMoreItem: LoadMoreItem
    private val ooTreeHole: OOTreeHole by inject()
    private val xxTreeHole: XXTreeHole by inject()
    /**
     * Maps item classes to click handlers. It is filled in onViewCreated before any page is
     * converted, so every item built by paginationToItem sees the ServerMessageItem handler.
     */
    private val blockHolder = BlockHolder()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return recyclerView
    }

    /**
     * Maps each remote record through toTreeHole, then turns the result into adapter items that
     * carry blockHolder.
     */
    internal fun paginationToItem(p: PaginationList<RemoteTreeHoleData>): List<AbstractItem<*>> {
        return p.data.map {
            it.toTreeHole()
        }.toItemList(60, blockHolder)
    }

    /**
     * Returns false only when a pagination exists and its remain is 0, for example after the last
     * page is merged. No pagination yet counts as having data.
     */
    internal fun hasData(): Boolean {
        return currentPagination?.run {
            remain != 0
        } ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = FastItemAdapter()
        blockHolder[ServerMessageItem::class] = ServerMessageClickFunction(
            this,
            this,
            ooTreeHole,
            xxTreeHole,
            adapter
        )
        // Runs when the load-more row asks for more. With no page loaded yet, the row just removes
        // itself.
        loadMoreItem = LoadMoreItem { loadMoreStateOwner ->
            val pagination = currentPagination
            if (pagination == null) {
                adapter.remove(adapter.getAdapterPosition(loadMoreItem))
            } else {
                launch {
                    flow {
                        // Requests the page after the current offset. getOrThrow turns a failed
                        // result into an exception for the catch below.
                        emit(listServerTreeHole(currentPagination!!.offset + 1).getOrThrow())
                    }.catch {
                        toast("加载数据出错: ${it.message}")
                        loadMoreStateOwner.state = LoadMoreState.LoadFinish
                    }
                        .collect {
                            // Merges the new page into the running pagination, so offset and
                            // remain reflect everything loaded so far.
                            currentPagination = currentPagination!! + it
                            val paginationItems = paginationToItem(it)
                            adapter.add(0, paginationItems)
                            // The new items sit above the load-more row. Scrolling past them keeps
                            // the previously visible content in view instead of jumping to the
                            // top.
                            recyclerView.scrollToPosition(paginationItems.size + 1)
                            if (!hasData()) {
                                loadMoreStateOwner.state = LoadMoreState.NoMoreData
                                adapter.remove(adapter.getAdapterPosition(loadMoreItem))
                            } else {
                                //加载完成
                                loadMoreStateOwner.state = LoadMoreState.LoadFinish
                                // Inserting at index 0 pushed the load-more row down, so it is
                                // moved back to the first position.
                                adapter.move(adapter.getAdapterPosition(loadMoreItem), 0)
                            }
                        }
                }
            }
        }
        adapter.attachDefaultListeners = false
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(dp2Px(16f, requireContext()), 8))
        recyclerView.addItemDecoration(FirstItemDecoration(dp2Px(17f, requireContext()), 2))
        launch {
            val dialog = requireContext().showProgress()
            flow {
                emit(listServerTreeHole(1).getOrThrow())
            }.catch {
                toast("加载数据失败：${it.message}")
            }
                .onCompletion {
                    // Runs after success or failure, so the progress dialog is dismissed either
                    // way.
                    dialog.dismiss()
                }
                .collect {
                    currentPagination = it
                    adapter.add(paginationToItem(it))
                    if (hasData()) {
                        // The load-more row goes first only when more pages remain after page 1.
                        adapter.add(0, loadMoreItem)
                    }
                    // Starts at the last item, with earlier pages reachable by scrolling up.
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
        }
    }

    override val scope: Scope by newScope()

    override fun onDestroy() {
        super.onDestroy()
        // Closes the lazily created Koin scope along with the fragment.
        closeScope()
    }
}
