/*
 * Shows one idea with its actions grouped into four time sections, and lets the user edit, follow,
 * unfollow or delete it and change an action's progress. onCreate reads the id and the fromFollow
 * flag, starts loadData and registers with EventBus. loadData fills the views set up in initView,
 * then reads the follow state and has refreshToolbar rebuild the menu. All work runs in
 * main-thread coroutines under job, and results are shared through ideaId, thisIdea and isFollow.
 */
package com.velrenor.linkidea.presenter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentIdeaDetailBinding
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.FollowEvent
import com.velrenor.linkidea.presenter.broadcast.NewIdeaEvent
import com.velrenor.linkidea.presenter.main.dialog.ChangeActionStatusPopup
import com.velrenor.linkidea.presenter.main.dialog.HintDialog
import com.velrenor.linkidea.presenter.main.itemmodel.OneActionItem
import com.velrenor.linkidea.presenter.main.itemmodel.TimeSectionItem
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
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
import kotlinx.coroutines.CoroutineScope

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val Idea_ID = "idea_id"

private const val KEY_FROM_FOLLOW = "key_from_follow"

/**
 * The mask view (popup_mask) laid over the screen while an action row is dragged.
 */
private val FragmentIdeaDetailBinding.popupMask: View
  get() = root.findViewById(R.id.popup_mask)

class IdeaDetailFragment : Fragment(), CoroutineScope, KoinScopeComponent {
  private var _binding: FragmentIdeaDetailBinding? = null
  // Non-null view of _binding that throws before onCreateView and after onDestroy sets the field
  // to null.
  internal val binding get() = _binding!!
  private val job = Job()
  // Every launch runs on the main thread as a child of job, so cancelling in onDestroy stops
  // loads, saves and deletes still in flight.
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + job
  override val scope: Scope by newScope()
  // Each use case is built on first access by the factory object handed to lazy.
  private val getOneIdeaUseCase by lazy(GetOneIdeaUseCaseFactory(this, null, null))
  private val deleteIdeaUseCase by lazy(DeleteIdeaUseCaseFactory(this, null, null))
  internal val followUseCase by lazy(FollowIdeaUseCaseFactory(this, null, null))
  internal val saveActionProgressUseCase by lazy(SaveActionProgressUseCaseFactory(this, null, null))

  // Read from the arguments in onCreate, and 0 if that argument is absent.
  internal var ideaId = 0L
  // Set by loadData; the follow, unfollow and delete actions return at once while it is null.
  internal var thisIdea: Idea? = null
  // Chooses which follow item refreshToolbar adds; it comes from the use case in loadData and
  // becomes true after a successful follow.
  internal var isFollow = false
  // When true, the toolbar is hidden and never built, and opening the edit page leaves the host
  // activity open.
  private var fromFollow = false
  private lateinit var fastAdapter: FastAdapter<IItem<out RecyclerView.ViewHolder>>
  val listener = object : RecyclerView.OnItemTouchListener {
    // Never called, because onInterceptTouchEvent never returns true.
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    // A move shows the mask without taking the gesture, so the list still scrolls.
    // ACTION_UP, or ACTION_CANCEL when a parent such as the follow pager takes the gesture,
    // hides the mask again.
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      when (e.action) {
        MotionEvent.ACTION_MOVE -> {
          binding.popupMask.visibility = View.VISIBLE
          return false
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          binding.popupMask.visibility = View.GONE
        }
      }
      return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
  }

  companion object {
    /**
     * Positions of the eight child adapters built in initAdapter: each even index holds a section
     * header and the next odd index holds that section's actions, in the order current, soon,
     * later, expired.
     */
    const val CURRENT_TIME_INDEX = 0
    const val CURRENT_ACTION_LIST_INDEX = 1
    const val SOON_TIME_INDEX = 2
    const val SOON_ACTION_LIST_INDEX = 3
    const val LATER_TIME_INDEX = 4
    const val LATER_ACTION_LIST_INDEX = 5
    const val EXPIRED_TIME_INDEX = 6
    const val EXPIRED_ACTION_LIST_INDEX = 7
    /**
     * Menu titles; the listener in refreshToolbar matches clicks on these strings, so each title
     * must stay distinct.
     */
    const val MENU_EDIT = "编辑"
    const val MENU_FOLLOW = "关注"
    const val MENU_UNFOLLOW = "取消关注"
    const val MENU_DELETE = "删除"
    const val MENU_ABANDON = "放弃"

    @JvmStatic
    fun newInstance(id: Long, fromFollow: Boolean): IdeaDetailFragment {
      return IdeaDetailFragment().apply {
        val bundle = Bundle()
        bundle.putLong(Idea_ID, id)
        bundle.putBoolean(KEY_FROM_FOLLOW, fromFollow)
        arguments = bundle
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      ideaId = it.getLong(Idea_ID)
      fromFollow = it.getBoolean(KEY_FROM_FOLLOW)
    }
    // Loading starts here, before onCreateView, and the idea reaches binding only when the flow
    // delivers it.
    loadData()
    EventBus.getDefault().register(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentIdeaDetailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Closes the Koin scope, drops the view, cancels pending coroutines and stops event delivery.
    closeScope()
    _binding = null
    coroutineContext.cancel()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: NewIdeaEvent) {
    // 新建，编辑 idea 后，重新刷新本页内容
    if (event.id == ideaId) loadData()
  }

  private fun initView() {
    // Hidden when embedded, which matches the early return in refreshToolbar.
    binding.allIdeaToolbar.isVisible = !fromFollow
    initAdapter()
    binding.ideaView.setOnClickListener { gotoEditPage() }
  }

  // Rebuilds the whole menu on each call, so calling it after isFollow changes swaps the follow
  // entry; clearing first keeps items from piling up.
  internal fun refreshToolbar() {
    if (fromFollow) return
    binding.allIdeaToolbar.overflowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_vector_more_bg)
    binding.allIdeaToolbar.setNavigationOnClickListener { handleBackPress() }
    binding.allIdeaToolbar.menu.clear()
    binding.allIdeaToolbar.menu.add(MENU_EDIT)
    binding.allIdeaToolbar.menu.add(if (isFollow) MENU_UNFOLLOW else MENU_FOLLOW)
    binding.allIdeaToolbar.menu.add(MENU_DELETE)
    binding.allIdeaToolbar.setOnMenuItemClickListener {
      when (it?.title) {
        MENU_EDIT -> gotoEditPage()
        MENU_FOLLOW -> showFollowDialog()
        MENU_UNFOLLOW -> showUnfollowDialog()
        MENU_DELETE -> showDeleteDialog()
        else -> Unit
      }
      // Returns true for any title, so every menu click counts as handled.
      true
    }
  }

  private fun gotoEditPage() {
    // Sends the id under "key_action_id", the same key IdeaListFragment uses when it opens
    // NewIdeaActivity.
    startActivity(Intent(context, NewIdeaActivity::class.java).putExtra("key_action_id", ideaId))
    // When standalone, the host activity closes once the edit page starts; when embedded, the host
    // stays.
    if (!fromFollow) activity?.finish()
  }

  private fun showFollowDialog() {
    if (thisIdea == null) return
    launch {
      // At the limit of three a toast refuses; otherwise the confirm dialog calls followIdea.
      flow<Int> {
        emitFollowCount(this@IdeaDetailFragment)
      }.flowOn(Dispatchers.Main)
        .collect(FollowCountCollector(this@IdeaDetailFragment))
    }
  }

  // On success it sets isFollow, rebuilds the menu and posts FollowEvent for other screens; a
  // false result changes nothing.
  internal fun followIdea() {
    launch {
      flow {
        emit(followUseCase.follow(ideaId))
      }.flowOn(Dispatchers.Main)
        .collect { success ->
          if (success) {
            isFollow = true
            refreshToolbar()
            EventBus.getDefault().post(FollowEvent(0))
          }
        }
    }
  }

  private fun showUnfollowDialog() {
    if (thisIdea == null) return
    // The positive button starts unFollowIdea and then dismisses; the negative button only
    // dismisses.
    HintDialog(
      HintDialog.HintData(
        title = "移除关注", message = "【${thisIdea?.name}】此任务即将移除特别关注",
        positiveButton = "确认移除关注", negativeButton = "取消"
      ),
      object : HintDialog.Callback {
        override fun onPositive(dialog: DialogFragment) {
          unFollowIdea()
          dialog.dismiss()
        }

        override fun onNegative(dialog: DialogFragment) {
          dialog.dismiss()
        }

      }
    ).show(parentFragmentManager, HintDialog::class.simpleName)
  }

  private fun unFollowIdea() {
    // Uses the same launch and flow shape as the other operations here, with the work and its
    // handling passed to helpers that receive this fragment.
    launch {
      flow<Unit> {
        emitUnfollow(this@IdeaDetailFragment)
      }.flowOn(Dispatchers.Main)
        .collect(UnfollowCollector(this@IdeaDetailFragment))
    }
  }

  private fun showDeleteDialog() {
    if (thisIdea == null) return
    HintDialog(
      HintDialog.HintData(
        title = "删除此念想？", message = "【${thisIdea?.name}】的念想即将被删除，确实无法完成的话，就果断删除吧！",
        positiveButton = "删除", negativeButton = "取消"
      ),
      object : HintDialog.Callback {
        override fun onPositive(dialog: DialogFragment) {
          // deleteIdea only launches a coroutine, so the dialog closes without waiting for the
          // delete.
          deleteIdea()
          dialog.dismiss()
        }

        override fun onNegative(dialog: DialogFragment) {
          dialog.dismiss()
        }

      }
    ).show(parentFragmentManager, HintDialog::class.simpleName)
  }

  private fun deleteIdea() {
    launch {
      flow {
        // Emission happens only after the use case returns without throwing, so no event is posted
        // for a failed delete.
        deleteIdeaUseCase(ideaId)
        emit(Unit)
      }.flowOn(Dispatchers.Main)
        .collect {
          // IdeaListFragment reloads its list and IdeaDetailActivity closes itself when this event
          // arrives.
          EventBus.getDefault().post(DeleteIdeaEvent(ideaId))
          activity?.finish()
        }
    }
  }

  private fun initAdapter() {

    // FastAdapter.with joins the eight adapters into one list in this order, so a row's global
    // position counts every header and action above it.
    fastAdapter = FastAdapter.with(
      listOf(
        ItemAdapter<TimeSectionItem>(), ItemAdapter<OneActionItem>(),
        ItemAdapter<TimeSectionItem>(), ItemAdapter<OneActionItem>(),
        ItemAdapter<TimeSectionItem>(), ItemAdapter<OneActionItem>(),
        ItemAdapter<TimeSectionItem>(), ItemAdapter<OneActionItem>()
      )
    )
    val manager = LinearLayoutManager(requireContext())
    binding.actionRecycleView.layoutManager = manager
    binding.actionRecycleView.adapter = fastAdapter
    binding.actionRecycleView.addOnItemTouchListener(listener)
    // 点击修改行动状态
    fastAdapter.onClickListener = { v, _, item, pos ->
      v?.let {
        // Only action rows react; taps on headers are consumed too, because the listener returns
        // true.
        if (item is OneActionItem) changeActionStatus(pos, item)
      }
      true
    }
  }

  // The popup starts from the row's current progress. The chosen value is written to the item, the
  // row is redrawn by its global position, and the value is then saved, so the row changes before
  // the save finishes.
  private fun changeActionStatus(pos: Int, actionItem: OneActionItem) {
    if (context == null) return
    ChangeActionStatusPopup(
      actionItem.progress
    ).show(binding.detailContainer) { progress ->
      actionItem.progress = progress
      fastAdapter.notifyAdapterItemChanged(pos)
      updateAction(actionItem.actionId, progress)
    }
  }

  private fun updateAction(actionId: Long, progress: Int) {
    // The save goes to emitActionUpdate and the follow-up goes to ActionProgressCollector, and
    // both get the same action id and progress.
    launch {
      flow<Unit> {
        emitActionUpdate(this@IdeaDetailFragment, actionId, progress)
      }.flowOn(Dispatchers.Main)
        .collect(ActionProgressCollector(this@IdeaDetailFragment, actionId, progress))
    }
  }

  private fun handleBackPress() {
    activity?.finish()
  }

  // Runs on create and on NewIdeaEvent for this id, so each reload rebuilds all four sections from
  // the fresh idea.
  private fun loadData() {
    launch {
      flow {
        emit(getOneIdeaUseCase(ideaId))
      }.flowOn(Dispatchers.Main)
        .catch { activity?.finish() }
        .collect { idea ->
          thisIdea = idea
          binding.ideaView.idea = idea
          binding.tvDesc.text = idea.description
          // Example: an idea with two current actions and no soon actions puts a header and two
          // rows at positions 0 to 2, and clears any soon header left from an earlier load.
          addItemToAdapter(
            idea.currentActions.mapTo(ArrayList()) { OneActionItem(it) },
            CURRENT_TIME_INDEX, CURRENT_ACTION_LIST_INDEX
          )
          addItemToAdapter(
            idea.soonActions.mapTo(ArrayList()) { OneActionItem(it) },
            SOON_TIME_INDEX, SOON_ACTION_LIST_INDEX
          )
          addItemToAdapter(
            idea.laterActions.mapTo(ArrayList()) { OneActionItem(it) },
            LATER_TIME_INDEX, LATER_ACTION_LIST_INDEX
          )
          addItemToAdapter(
            idea.expiredActions.mapTo(ArrayList()) { OneActionItem(it) },
            EXPIRED_TIME_INDEX, EXPIRED_ACTION_LIST_INDEX
          )
        }

      // Runs in the same coroutine after the first flow completes, so the menu is built after the
      // idea fields are set; it still runs when loading failed and catch finished the activity.
      flow {
        emit(followUseCase.isFollow(ideaId))
      }.collect { follow ->
        isFollow = follow
        refreshToolbar()
      }
    }
  }

  // timeIndex picks the header adapter and itemIndex picks the action adapter, and they must be a
  // matching pair from the companion constants.
  private fun addItemToAdapter(
    actionList: ArrayList<OneActionItem>,
    timeIndex: Int,
    itemIndex: Int
  ) {
    if (actionList.isNotEmpty()) {
      val sectionAdapter = getSectionAdapter(timeIndex)
      // The header is added only when its adapter is empty, so reloads keep one header per
      // section.
      if (sectionAdapter.adapterItemCount == 0) {
        sectionAdapter.add(TimeSectionItem().apply {
          timeSection = when (timeIndex) {
            CURRENT_TIME_INDEX -> "本周"
            SOON_TIME_INDEX -> "即将"
            LATER_TIME_INDEX -> "遥远"
            EXPIRED_TIME_INDEX -> "过往"
            else -> ""
          }
        })
      }
      // Old rows are replaced, not appended to.
      getActionAdapter(itemIndex).clear()
      getActionAdapter(itemIndex).add(actionList)
    } else {
      // A section left without actions after a reload loses its header and its old rows.
      getSectionAdapter(timeIndex).clear()
      getActionAdapter(itemIndex).clear()
    }
  }

  /**
   * @param index 0/2/4/6
   */
  private fun getSectionAdapter(index: Int): ItemAdapter<TimeSectionItem> {
    // Valid only for the even header indices, because the cast is unchecked.
    return fastAdapter.adapter(index) as ItemAdapter<TimeSectionItem>
  }

  /**
   * @param index 1/3/5/7
   */
  private fun getActionAdapter(index: Int): ItemAdapter<OneActionItem> {
    return fastAdapter.adapter(index) as ItemAdapter<OneActionItem>
  }

}
