/*
 * Shows this week's actions, Monday to Sunday, in a RecyclerView that loads more pages as the user
 * scrolls, and lets the user change an action's progress or open its idea. Loaded actions go into
 * two parallel lists: actionList keeps the domain objects and itemAdapter keeps the display items
 * that transModelToItem builds from them. Both lists must stay index-aligned, because a progress
 * change indexes actionList by adapter position. Coroutines run on the main dispatcher under one
 * job that onDestroy cancels. EventBus events reload the list after a new idea and prune it after
 * a deletion.
 */
package com.velrenor.linkidea.presenter.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.scroll.EndlessRecyclerOnScrollListener
import com.tencent.bugly.crashreport.CrashReport
import com.velrenor.linkidea.data.param.ActionReqByTimeParam
import com.velrenor.linkidea.databinding.FragmentThisWeekBinding
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.interactors.action.GetActionOfThisWeekUseCase
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.idea.GetIdeaCountUseCase
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.main.dialog.ChangeActionStatusPopup
import com.velrenor.linkidea.presenter.main.itemmodel.OneActionItem
import com.velrenor.linkidea.util.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope
import java.util.Date
import kotlin.coroutines.CoroutineContext

class ThisWeekFragment : Fragment(), CoroutineScope, KoinScopeComponent {

    /**
     * Parent of every coroutine this fragment launches, so cancelling it in onDestroy stops
     * pending loads and saves together.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override val scope: Scope by newScope()

    private var _binding: FragmentThisWeekBinding? = null
    /**
     * Throws whenever _binding is null, that is, before onCreateView and after onDestroy.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in initAdapter during onViewCreated; each position here matches the same index in
     * actionList.
     */
    internal lateinit var itemAdapter: ItemAdapter<OneActionItem>

    //存起来，因为改变状态需要用
    internal val actionList = arrayListOf<IdeaAction>()

    private val thisWeekActionUseCase: GetActionOfThisWeekUseCase by inject()

    private val getIdeaCountUseCase: GetIdeaCountUseCase by inject()

    private val saveActionProgressUseCase: SaveActionProgressUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so events arrive between these two
        // callbacks.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentThisWeekBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDoing.layoutManager = LinearLayoutManager(context)
        initAdapter()
        loadFirst()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        _binding = null
        // Cancels the job behind coroutineContext, which ends any load still collecting.
        coroutineContext.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接收到新建idea的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewIdeaEvent) {
        // A new idea may add actions to this week, so the count and the first page are reloaded;
        // offset 0 clears both lists before refilling them.
        loadFirst()
    }

    /**
     * 接收到删除入口的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteIdeaEvent) {
        // Matches by idea id, so every row of that idea goes: for rows of ideas [5, 7, 5],
        // deleting 5 leaves only the row for 7 in both lists.
        val list = itemAdapter.itemList.items.filter {
            it.ideaId == event.id
        }
        itemAdapter.itemList.items.removeAll(list)
        // 保持与列表项位置一致
        actionList.removeAll { it.idea.targetId == event.id }
        // The item list was mutated directly instead of through the adapter's own methods, so the
        // whole data set has to be refreshed.
        itemAdapter.fastAdapter?.notifyAdapterDataSetChanged()

        // The empty hint only appears once the last row is gone.
        if (itemAdapter.itemList.size() == 0) {
            showEmpty(true)
        }
    }

    private fun initAdapter() {
        itemAdapter = ItemAdapter()
        val fastAdapter = FastAdapter.with(itemAdapter)
        //点击事件，改变状态时的选择
        fastAdapter.onClickListener =
            { v: View?, _: IAdapter<OneActionItem>, item: OneActionItem, position: Int ->
                v?.let {
                    // The position passed here is later used to index actionList, which is why
                    // both lists must stay aligned; returning true marks the click as handled.
                    changeActionStatus(position, item)
                }
                true
            }
        //点击事件，跳转到idea页面
        fastAdapter.addEventHook(object : ClickEventHook<OneActionItem>() {
            // Fires only for the view returned by onBind, so a tap on the idea name opens the idea
            // screen instead of the status popup.
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<OneActionItem>,
                item: OneActionItem
            ) {
                // Sends the idea id, not the action id, under this key.
                startActivity(
                    Intent(context, NewIdeaActivity::class.java).putExtra(
                        "key_action_id",
                        item.ideaId
                    )
                )
            }

            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                // Narrows the hook to the idea-name text view of each row.
                return (viewHolder as OneActionItem.ViewHolder).ideaNameTv
            }
        })
        binding.rvDoing.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore(currentPage: Int) {
                // The next offset is the number of items already shown, e.g. after 10 items the
                // request starts at offset 10; currentPage is not used.
                loadWeekPage(itemAdapter.adapterItemCount.toLong())
            }
        })
        binding.rvDoing.adapter = fastAdapter
    }

    private fun changeActionStatus(pos: Int, actionItem: OneActionItem) {
        // Nothing happens while the fragment is detached.
        if (context != null) {
            //实例化PopupWindow
            val popup = ChangeActionStatusPopup(actionItem.progress)
            popup.show(binding.root) {
                // The new progress goes to the display item, the adapter row and the domain object
                // at the same position, and only the domain object is saved.
                actionItem.progress = it
                itemAdapter.set(pos, actionItem)
                actionList[pos].progress = it
                // Stamped as the detail screen's save does, so the week's analysis counts the change.
                actionList[pos].updateTime = Date()
                updateAction(actionList[pos])
            }
        }
    }

    /**
     * 更新行动
     */
    private fun updateAction(action: IdeaAction) {
        // The screen already shows the new progress before the save, and a failed save leaves it
        // showing; the error is sent to crash reporting and the coroutine is cancelled.
        launch {
            flow {
                saveActionProgressUseCase.invoke(action)
                emit(Unit)
            }.catch { e ->
                CrashReport.postCatchedException(e)
                currentCoroutineContext().cancel()
            }.collect()
        }
    }

    /**
     * 加载首次
     */
    private fun loadFirst() {
        // The count and the page load run as separate coroutines, and both call showEmpty, so
        // whichever finishes last decides what is visible.
        loadCount()
        loadWeekPage(0)
    }

    /** Range is Monday to Sunday of the current week, in pages of 10 from [offset]. */
    private fun loadWeekPage(offset: Long) {
        loadActionList(
            ActionReqByTimeParam(
                DateUtil.getThisWeekMonday(Date()),
                DateUtil.getThisWeekSunday(Date()),
                offset = offset,
                pageSize = ActionReqByTimeParam.PAGE_SIZE
            )
        )
    }

    /**
     * 加载本周的行动
     */
    private fun loadActionList(reqByTimeParam: ActionReqByTimeParam) {
        // Results are collected on the main dispatcher because the collector touches the adapter
        // and the views.
        launch {
            flow {
                val result = thisWeekActionUseCase.invoke(reqByTimeParam)
                emit(result)
            }.flowOn(Dispatchers.Main).collect {
                // Offset 0 marks a fresh load, so the old rows stay on screen until the new result
                // arrives, and then both lists are cleared together.
                if (reqByTimeParam.offset == 0L) {
                    actionList.clear()
                    itemAdapter.clear()
                }
                // Appended before conversion, so actionList grows in step with the items added
                // below.
                actionList.addAll(it)
                return@collect transModelToItem(it).let { items ->
                    if (items.isNotEmpty()) {
                        showEmpty(false)
                        // An empty later page leaves the current view unchanged; only an empty
                        // first page shows the hint.
                        itemAdapter.add(items)
                    } else if (reqByTimeParam.offset == 0L) {
                        showEmpty(true)
                    }
                }
            }
        }
    }

    /**
     * 加载数量
     */
    private fun loadCount() {
        launch {
            flow {
                val result = getIdeaCountUseCase.invoke()
                emit(result)
            }.flowOn(Dispatchers.Main).collect {
                // Total of the three counts, e.g. 2 + 0 + 1 = 3. With no idea at all the hint shows.
                val total = (it.first ?: 0) + (it.second ?: 0) + (it.third ?: 0)
                // The sum is compared with a Long zero, so the hint depends on the idea count
                // rather than on this week's actions.
                showEmpty(total == 0L)
            }
        }
    }

    internal fun showEmpty(empty: Boolean) {
        binding.emptyView.show = empty//文字提示

        // The list is hidden while the hint shows, so only one of them is visible at a time.
        binding.rvDoing.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * 转换
     */
    internal fun transModelToItem(actionList: List<IdeaAction>): List<OneActionItem> {
        val list = arrayListOf<OneActionItem>()
        for (action in actionList) {
            // Every item gets showMore set to true; when the idea target is null, ideaName keeps
            // the item's default.
            val item = OneActionItem()
            item.showMore = true
            item.actionId = action.id
            item.ideaId = action.idea.targetId
            item.actionName = action.name
            item.deadline = action.deadline
            if (action.idea.target != null) {
                item.ideaName = action.idea.target.name
            }
            item.progress = action.progress
            list.add(item)
        }
        return list
    }
}
