/*
 * Shows a paged list of hot tree holes in a RecyclerView that is built in code. When the view is
 * created it fetches page 1 behind a progress dialog, turns the page into list items and adds a
 * load-more item at the end if more pages remain. The load-more callback fetches the page after
 * the current one, merges it into currentPagination and swaps itself for the new items.
 * currentPagination is shared by both loaders and by hasData, and the Koin scope lives until
 * onDestroy.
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
import com.velrenor.linkidea.interactors.treeHole.ListHotServerTreeHole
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

class HotFragment : BaseUserFragment(), KoinScopeComponent {
    lateinit var recyclerView: RecyclerView
    val hotServerTreeHole by inject<ListHotServerTreeHole>()
    private val xxTreeHole by inject<XXTreeHole>()
    private val ooTreeHole by inject<OOTreeHole>()
    lateinit var adapter: FastItemAdapter<IItem<*>>

    /**
     * Created lazily by newScope and released by closeScope in onDestroy.
     */
    override val scope: Scope by newScope()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The only view is a full-size RecyclerView made here, so onViewCreated can set it up.
        recyclerView = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return recyclerView
    }

    /**
     * The same holder is used for every page, so the ServerMessageItem handler registered in
     * onViewCreated applies to items from both loaders.
     */
    private val blockHolder = BlockHolder()

    /**
     * Maps each record through toTreeHole, then builds items with insertTimeItemTime of 60 and the
     * shared blockHolder.
     */
    internal fun paginationToItem(p: PaginationList<RemoteTreeHoleData>): List<AbstractItem<*>> {
        return p.data.map {
            it.toTreeHole()
        }.toItemList(insertTimeItemTime = 60, blockHolder)
    }

    // No pagination loaded yet counts as having more data.
    internal fun hasData(): Boolean {
        // Only a remain of exactly 0 stops paging.
        return currentPagination?.remain != 0
    }

    internal var currentPagination: Pagination? = null

    lateinit var loadMoreItem: LoadMoreItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = FastItemAdapter()
        blockHolder.put(
            ServerMessageItem::class, ServerMessageClickFunction(
                this, this, ooTreeHole, xxTreeHole, adapter
            )
        )
        loadMoreItem = LoadMoreItem { owner ->
            if (currentPagination == null) {
                adapter.remove(adapter.getAdapterPosition(loadMoreItem))
            } else {
                launch {
                    flow {
                        // The next page is offset plus one, so offset 3 requests page 4.
                        emit(hotServerTreeHole(currentPagination!!.offset + 1).getOrThrow())
                    }.catch { e ->
                        toast("加载数据出错: ${e.message}")
                        // The state goes back to LoadFinish and the item stays in the list.
                        owner.state = LoadMoreState.LoadFinish
                    }.collect {
                        // The merge happens before hasData, so remain reflects the newest page.
                        currentPagination = currentPagination!! + it
                        val list = paginationToItem(it)
                        // The item is removed before the new items are added, so it can be added
                        // again after them at the end.
                        adapter.remove(adapter.getAdapterPosition(loadMoreItem))
                        adapter.add(list)
                        if (!hasData()) {
                            owner.state = LoadMoreState.NoMoreData
                        } else {
                            owner.state = LoadMoreState.LoadFinish
                            adapter.add(loadMoreItem)
                        }
                    }
                }
            }
        }
        adapter.attachDefaultListeners = false
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(dp2Px(16.0f, requireContext()), 8))
        recyclerView.addItemDecoration(FirstItemDecoration(dp2Px(17.0f, requireContext()), 2))


        launch {
            val dialog = showProgress(requireContext())
            flow {
                // The first load always requests page 1.
                emit(hotServerTreeHole.invoke(1).getOrThrow())
            }.catch { e ->
                toast("加载数据失败：${e.message}")
            }.onCompletion {
                // Runs on both success and failure, so the dialog never stays open.
                dialog.dismiss()
            }.collect {
                currentPagination = it
                adapter.add(paginationToItem(it))
                // The load-more item is added only while pages remain, or when remain is null.
                if(hasData()){
                    adapter.add(loadMoreItem)
                }
                recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the scope created by newScope.
        closeScope()
    }
}
