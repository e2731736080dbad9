/*
 * Shows the signed-in user's own tree-hole messages in a paged list, lets them send new ones, and
 * offers delete and post actions from a long-press dialog. onViewCreated builds the adapter and
 * load-more item, then starts the first load; its completion closes the progress dialog and
 * decides whether the hint text stays visible. The first load, sending and deleting all use one
 * threshold for the hint: it shows while the adapter holds at most one item. Posting passes two
 * gates: a one-time confirmation per user, then a once-per-day limit.
 */
package com.velrenor.linkidea.presenter.treehole

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordania.baseui.FirstItemDecoration
import com.nordania.baseui.ListDialog
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.nordania.baseui.newDialog
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentTreeHoleMineBinding
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.interactors.treeHole.DeleteTreeHole
import com.velrenor.linkidea.interactors.treeHole.GetMyTreeHoleData
import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import com.velrenor.linkidea.interactors.treeHole.SendMyTreeHole
import com.velrenor.linkidea.interactors.treeHole.UpdateTreeHole
import com.velrenor.linkidea.presenter.BaseUserFragment
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.ifFalse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class MineFragment : BaseUserFragment(), KoinScopeComponent {

    internal lateinit var binding: FragmentTreeHoleMineBinding

    internal lateinit var adapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>

    internal lateinit var loadMoreItem: LoadMoreItem
    /**
     * The Koin scope belongs to this fragment and is closed in onDestroy, so nothing taken from it
     * should be used after that.
     */
    override val scope: Scope by newScope()
    val getMyTreeHoleData: GetMyTreeHoleData by lazy(GetMyTreeHoleDataProvider(this, null, null))
    val sendMyTreeHole: SendMyTreeHole by lazy(SendMyTreeHoleProvider(this, null, null))
    val deleteTreeHole: DeleteTreeHole by lazy(DeleteTreeHoleProvider(this, null, null))
    val updateTreeHole: UpdateTreeHole by lazy(UpdateTreeHoleProvider(this, null, null))
    val postTreeHole: PostTreeHole by lazy(PostTreeHoleProvider(this, null, null))

    private val PostTodayKey = "PostTodayKey"

    private val dialogList = arrayOf("删除", "投稿")

    /**
     * Each long press builds a new dialog bound to the pressed item; requireContext throws if the
     * fragment is no longer attached.
     */
    private val onTreeHoleLongClick: (TreeHoleItem) -> Unit = { item ->
        ListDialog(
            requireContext(),
            dialogList,
            dp2Px(215f, requireContext()),
            callback = longClickAction(item)
        ).show()
    }

    /**
     * The handler is put in while the object is being initialized, so onTreeHoleLongClick must
     * stay declared above this property to be set already.
     */
    val blockHolder = BlockHolder().apply {
        put(TreeHoleItem::class, onTreeHoleLongClick)
    }

    // Posting is limited to once per day per user
    private val realPost: (TreeHole) -> Unit = { treeHole ->
        KV.doOncePerDayForUser(PostTodayKey, PostAction(this, treeHole))
            .ifFalse(showNoPostTimesTodayDialog)
    }

    /**
     * Reached only when doOncePerDayForUser returns false; the dialog just informs the user and
     * carries no click actions.
     */
    private val showNoPostTimesTodayDialog: () -> Unit = {
        newDialog(
            requireContext(),
            R.string.dialog_post_no_time_today,
            cancelable = false,
            positiveText = R.string.dialog_ok,
            negativeText = R.string.dialog_cancel
        ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is set here and used throughout onViewCreated, so view setup must not run before
        // this.
        binding = FragmentTreeHoleMineBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter = FastItemAdapter()
        // Turns off FastAdapter's built-in click handling; item clicks and long presses are routed
        // through blockHolder instead.
        adapter.attachDefaultListeners = false

        // Every load-more request starts its own coroutine and passes the state owner to
        // collectMyTreeHoles so it can report the loading result.
        loadMoreItem = LoadMoreItem { loadMoreStateOwner ->
            launch {
                collectMyTreeHoles(loadMoreStateOwner)
            }
        }

        binding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(SpaceItemDecoration(dp2Px(26f, requireContext()), 8))
        binding.recycler.addItemDecoration(
            FirstItemDecoration(
                dp2Px(42f, requireContext()),
                2
            )
        )

        binding.sendBtn.setOnClickListener {
            val message = binding.messageEdit.text.toString().trim()
            // Trimming first means input of only spaces is rejected too, with no request made.
            if (message.isEmpty()) {
                toast("空消息无法发送")
                return@setOnClickListener
            }
            launch {
                sendTreeHole(message)
                // Uses the same cutoff as the initial load (more than one item), so the first sent
                // message hides the hint.
                if (adapter.itemCount >= 2) {
                    binding.hintText.visibility = View.GONE
                }
                showTip()
            }
        }

        launch {
            val dialog = showProgress(requireContext())
            // Load errors go to onLoadError; onCompletion runs on success, error or cancellation,
            // so the progress dialog is always dismissed.
            treeHoleFlow().catch { e ->
                onLoadError(e)
            }.onCompletion {
                dialog.dismiss()
                // The hint stays visible while the list holds at most one item; the same threshold
                // is used after sending and deleting.
                if (adapter.itemCount > 1) {
                    binding.hintText.visibility = View.GONE
                }
            }.collect(LoadedTreeHolesCollector(this@MineFragment))
        }
    }

    fun showTip() {
        // Posted to the RecyclerView so the first child is read after layout; it is null when the
        // list has no visible rows.
        binding.recycler.post {
            val childAt = binding.recycler.getChildAt(0)
            KV.doAtFirst("TreeHoleFirstShow") {
                childAt?.let { ShowTipAction(this, it)() }
            }
        }
    }

    fun deleteItem(item: TreeHoleItem) {
        launch {
            deleteItemFlow(item).catch { e ->
                handleDeleteItemError(e)
            }.collect {
                removeDeletedItem(item)
                // Shows the hint again once one item or none remains, matching the hide checks in
                // sending and loading.
                if (adapter.itemCount <= 1) {
                    binding.hintText.visibility = View.VISIBLE
                }
            }
        }
    }

    fun post(item: TreeHoleItem) {
        val treeHole = item.treeHole

        // A non-null postid marks an item already posted, so the check ends early before any daily
        // quota is used.
        if (treeHole.postid != null) {
            toast("已投稿")
            return
        }

        // The first post of a user asks for confirmation
        KV.doAtUserFirst("FirstPostTreeHole") {
            // realPost runs only from the OK button; cancelling leaves the item unposted.
            newDialog(
                requireContext(),
                R.string.dialog_post_tree_hole_msg,
                cancelable = false,
                positiveText = R.string.dialog_ok,
                positiveClickListener = { _, _ ->
                    realPost(treeHole)
                },
                negativeText = R.string.dialog_cancel
            ).show()
        }.ifFalse {
            // Runs when doAtUserFirst returns false, so later posts skip the confirmation and go
            // straight to the daily check.
            realPost(treeHole)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing after super.onDestroy frees this fragment's scope together with the fragment.
        closeScope()
    }
}
