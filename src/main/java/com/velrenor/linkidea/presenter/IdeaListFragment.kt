/*
 * Shows a paged list of ideas of one IdeaType, filtered by a status value, and opens an idea when
 * it is tapped. onViewCreated builds the adapters and loads the first page. Scrolling near the end
 * puts a loading row in the footer adapter and fetches the next page, starting after the ideas
 * already shown. EventBus events either reload one row in place or reload the whole list, and
 * updateStatus reloads when the filter changes. Loads run as main-thread coroutines under job,
 * which onDestroy cancels.
 */
package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener
import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.databinding.FragmentIdeaListBinding
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.IdeaStatus
import com.velrenor.linkidea.interactors.action.IdeaListUseCase
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.IdeaChangeEvent
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.main.itemmodel.LoadingItem
import com.velrenor.linkidea.presenter.main.itemmodel.SimpleIdeaItem
import com.velrenor.linkidea.util.KV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * Argument key for the IdeaType passed to newInstance.
 */
private const val Idea_Type = "idea_type"

class IdeaListFragment : Fragment(), CoroutineScope, KoinScopeComponent {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    override val scope: Scope by newScope()

    private var _binding: FragmentIdeaListBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Keeps idea rows in its own item adapter at position 0; footerAdapter comes after it and
     * holds only the loading row.
     */
    private lateinit var fastAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>
    private lateinit var footerAdapter: ItemAdapter<IItem<out RecyclerView.ViewHolder>>
    private lateinit var ideaType: IdeaType
    /**
     * Status filter sent with every page request; it is read from KV in onCreate and changed by
     * updateStatus.
     */
    private var ideaStatus = 0

    private val ideaListUseCase: IdeaListUseCase by inject()
    private val loadOneIdeaUseCase: GetOneIdeaUseCase by inject()

    companion object {
        // Page size for every request.
        private const val ItemCount = 20

        @JvmStatic
        fun newInstance(ideaType: IdeaType) = IdeaListFragment().apply {
            arguments = Bundle().apply {
                // IdeaType is stored as a Serializable and cast back in onCreate.
                putSerializable(Idea_Type, ideaType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            ideaType = it.getSerializable(Idea_Type) as IdeaType
        }

        // Falls back to 0 when KV.user() is null.
        ideaStatus = KV.user()?.getInt("key_idea_list_type", 0) ?: 0

        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IdeaChangeEvent) {
        // Only an idea already in this list is reloaded, and changes to ideas not shown are
        // ignored.
        if (ideaType == event.ideaType && indexOfIdea(event.id) != -1) {
            // 加载这个Idea
            loadOneIdea(event.id)
            _binding?.ideaRecycleView?.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteIdeaEvent) {
        // Any deletion reloads from offset 0, whatever type this list shows.
        refreshList()
        _binding?.ideaRecycleView?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewIdeaEvent) {
        if (ideaType == event.type) {
            // A known idea is replaced in place, while an unknown one causes the first page to
            // reload.
            if (indexOfIdea(event.id) != -1) {
                // 加载这个Idea
                loadOneIdea(event.id)
            } else {
                refreshList()
            }
            _binding?.ideaRecycleView?.scrollToPosition(0)
        }
    }

    fun updateStatus(status: Int, forceRefresh: Boolean) {
        // forceRefresh reloads even when the status is unchanged.
        if (status != ideaStatus || forceRefresh) {
            // 要刷新Status
            ideaStatus = status
            refreshList()
            _binding?.ideaRecycleView?.scrollToPosition(0)
        }
    }

    private fun initAdapter() {
        fastAdapter = FastItemAdapter()
        footerAdapter = ItemAdapter.items()
        // Index 1 puts the footer after the main item adapter, so the loading row always sits at
        // the bottom.
        fastAdapter.addAdapter(1, footerAdapter)
        fastAdapter.onClickListener = { v, adapter, item, position ->
            if (item is SimpleIdeaItem) {
                // Abandoned ideas open the edit screen and every other status opens the detail
                // screen, both with the id under the key IdeaDetailActivity reads as
                // KEY_ACTION_ID.
                if (item.status == IdeaStatus.ABANDON) {
                    startActivity(
                        Intent(context, NewIdeaActivity::class.java).putExtra(
                            "key_action_id",
                            item.ideaId
                        )
                    )
                } else {
                    val intent = Intent(context, IdeaDetailActivity::class.java)
                    intent.putExtra("key_action_id", item.ideaId)
                    startActivity(intent)
                }
            }
            true
        }

        binding.ideaRecycleView.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener(footerAdapter) {
            override fun onLoadMore(currentPage: Int) {
                footerAdapter.clear()
                footerAdapter.add(LoadingItem())
                // itemCount now includes the loading row just added, so subtracting 1 gives the
                // number of ideas shown: with 20 rows loaded, itemCount is 21 and the next request
                // starts at offset 20.
                val param = IdeaListParam(
                    fastAdapter.itemCount - 1,
                    ItemCount,
                    ideaType,
                    ideaStatus
                )
                loadList(param)
            }
        })
        binding.ideaRecycleView.layoutManager = LinearLayoutManager(context)
        binding.ideaRecycleView.adapter = fastAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdeaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        // The first page loads only once the adapters exist.
        refreshList()
    }

    /**
     * Offset 0 marks a full reload, which loadList uses to clear the old rows.
     */
    private fun refreshList() {
        val param = IdeaListParam(0, ItemCount, ideaType, ideaStatus)
        loadList(param)
    }

    private fun loadList(param: IdeaListParam) {

        launch {
            flow {
                // loading
                val ideaList = ideaListUseCase(param)
                emit(ideaList)
            }
                .flowOn(Dispatchers.Main)
                .catch { footerAdapter.clear() }
                .collect {

                    // remove loading holder
                    footerAdapter.clear()
                    // A first-page result replaces the list, while later pages are appended.
                    if (param.offset == 0) {
                        fastAdapter.itemAdapter.clear()
                    }

                    // An empty page adds nothing, so a reload that finds no ideas leaves the list
                    // empty.
                    if (it.isNotEmpty()) {
                        // 加入Items
                        val items = transformData(it)
                        fastAdapter.itemAdapter.add(items)
                    }

                }
        }
    }

    /**
     * Ideas with a null type or time are dropped, so a page can show fewer than ItemCount rows.
     */
    private fun transformData(ideaList: List<Idea>): List<SimpleIdeaItem> {
        return ideaList.filter { it.type != null && it.time != null }.map {
            SimpleIdeaItem(
                it.id,
                it.type!!,
                it.status,
                it.progress,
                it.name,
                it.time!!
            )
        }
    }

    /**
     * Reloads one idea and swaps its row in place, leaving the rest of the list as it was.
     */
    private fun loadOneIdea(oneId: Long) {
        // 在协程里获取数据
        launch {
            flow { emit(loadOneIdeaUseCase(oneId)) }
                .flowOn(Dispatchers.Main)
                .catch { /* errors are ignored */ }
                .collect {
                    // The index is looked up again after loading because the list may have been
                    // reloaded in the meantime; an idea no longer present, or one now lacking type
                    // or time, is left alone.
                    val index = indexOfIdea(oneId)
                    if (index != -1 && it.type != null && it.time != null) {
                        // The trailing 0 is the number of rows before this item adapter, which
                        // sits first in the FastItemAdapter.
                        fastAdapter.itemAdapter.itemList.set(
                            index,
                            SimpleIdeaItem(it.id, it.type!!, it.status, it.progress, it.name, it.time!!),
                            0
                        )
                    }

                }
        }
    }

    /**
     * Scans only the main item adapter and returns a position within it, or -1 when the id is
     * absent. Casting every item to SimpleIdeaItem holds because only transformData output is
     * added there.
     */
    fun indexOfIdea(oneId: Long): Int {
        fastAdapter.itemAdapter.itemList.items.forEachIndexed { index: Int, iItem: IItem<out RecyclerView.ViewHolder> ->
            val simpleIdeaItem = iItem as SimpleIdeaItem
            if (simpleIdeaItem.ideaId == oneId) {
                return index
            }
        }
        return -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, event handlers reach the view through _binding?. and leave it untouched.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the scope, event delivery and pending loads; _binding is already null if
        // onDestroyView ran.
        closeScope()
        EventBus.getDefault().unregister(this)
        _binding = null
        coroutineContext.cancel()
    }

}
