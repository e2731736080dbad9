/*
 * Shows today's active hobbies as a list of rows, each with buttons that record progress on the
 * hobby, skip it or undo the last step. refresh() loads the list through FindActiveHobby and wraps
 * each Hobby in an Item that carries onHobbyChange. A button tap in VH changes the Hobby in place
 * and redraws its row. It then calls onHobbyChange, which deletes any undone record, saves the
 * hobby and posts HobbyChangeEvent. This fragment subscribes to that event, so the saved hobby
 * replaces its own row here as well. EventBus registration, the Koin scope and the coroutine Job
 * all last from onCreate to onDestroy, while adapter exists only after onViewCreated has run.
 */
package com.velrenor.linkidea.presenter.habit

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nordania.baseui.InteractiveLayout
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.nordania.baseui.logLazy
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentHabitTodayBinding
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.HobbyStatus
import com.velrenor.linkidea.domain.HobbyType
import com.velrenor.linkidea.interactors.hobby.FindActiveHobby
import com.velrenor.linkidea.interactors.hobby.RemoveRecord
import com.velrenor.linkidea.interactors.hobby.SaveHobby
import com.velrenor.linkidea.presenter.broadcast.DeleteHobbyEvent
import com.velrenor.linkidea.presenter.broadcast.HobbyChangeEvent
import com.velrenor.linkidea.presenter.broadcast.HobbyImportEvent
import com.velrenor.linkidea.presenter.hobby.HobbyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

class HobbyTodayFragment : Fragment(), CoroutineScope, KoinScopeComponent {

    /**
     * Resolved lazily through Koin on first use, so the use cases are only looked up once a load
     * or save actually runs.
     */
    private val findActiveHobby: FindActiveHobby by inject()
    private val saveHobby: SaveHobby by inject()
    private val removeRecord: RemoveRecord by inject()

    /**
     * Assigned in onViewCreated. refresh(), onHobbyChange and the event handlers all read it.
     */
    lateinit var adapter: FastItemAdapter<Item>
    /**
     * Launched coroutines run on the main thread, so they may touch views and the adapter
     * directly. The single Job is cancelled in onDestroy, which cancels every coroutine this
     * fragment launched.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * Closed in onDestroy through closeScope().
     */
    override val scope: Scope by newScope()

    private lateinit var binding: FragmentHabitTodayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to the fragment's lifetime, not the view's, and is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHabitTodayBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            addItemDecoration(SpaceItemDecoration(8f.dp2Px(), 8))
        }
        adapter = FastItemAdapter<Item>().apply {
            // Tapping a row opens HobbyActivity for that hobby, passing its id under
            // "key_hobby_id".
            addEventHook(object : ClickEventHook<Item>() {
                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<Item>,
                    item: Item
                ) {
                    Intent(requireActivity(), HobbyActivity::class.java).also {
                        it.putExtra("key_hobby_id", item.hobby.id)
                        startActivity(it)
                    }
                }

                // Returning itemView attaches this hook to the whole row. The action buttons
                // inside the row get their own listeners in VH.bindView.
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View {
                    return viewHolder.itemView
                }
            })
        }
        binding.recyclerView.adapter = adapter

        binding.emptyView.bindRecyclerView(binding.recyclerView)
        // First load. It runs only after adapter is assigned, because its collect step writes to
        // the adapter.
        refresh()
    }

    /**
     * Shows a progress dialog while loading. getOrThrow turns a failed Result into an exception
     * that catch reports as a toast. onCompletion sits upstream of catch, so the dialog is
     * dismissed on success and on failure alike. On success the list is cleared and rebuilt, so no
     * row from an earlier load remains.
     */
    fun refresh() {
        launch {
            showProgress(requireContext()).run {
                flow { emit(findActiveHobby().getOrThrow()) }
                        .onCompletion { dismiss() }
                        .catch { toast("读取数据失败，${it.message}") }
                        .collect { hobbyList ->
                            adapter.clear()
                            adapter.add(hobbyList.map {
                                Item(
                                    it,
                                    onChanged = onHobbyChange
                                )
                            })
                        }
            }
        }

    }

    /**
     * Called by a row after its Hobby has already been changed in memory and redrawn. A record
     * returned by undo is deleted before the hobby is saved. Only a successful save posts
     * HobbyChangeEvent; a failed one shows a toast and leaves the changed row on screen. The
     * finally block closes the dialog even if removeRecord or saveHobby throws.
     */
    private val onHobbyChange: (Item, HobbyRecord?) -> Unit = { item, record ->
        launch {
            showProgress(requireContext()).run {
                try {
                record?.apply { removeRecord(this) }
                saveHobby(item.hobby)
                    // The lists wait for this event to redraw the hobby's row.
                    .onSuccess { EventBus.getDefault().post(HobbyChangeEvent(item.hobby)) }
                    .onFailure { toast("保存失败，${it.message}") }
                } finally {
                    dismiss()
                }
            }
        }
    }

    /**
     * Closes the Koin scope, cancels all launched coroutines, then stops receiving events, so no
     * later event reaches the destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Serves as the click listener for all five action buttons. It keeps the bound Item so each
     * click knows which hobby to change.
     */
    class VH(v: View) : FastAdapter.ViewHolder<Item>(v), View.OnClickListener {
        /**
         * Stays null until the first bindView, and onClick returns early while it is null.
         */
        private var bindingItem: Item? = null

        /**
         * The row layout's root must be an InteractiveLayout, or constructing the holder throws a
         * ClassCastException.
         */
        private val root = itemView as InteractiveLayout
        private val icon by lazy { itemView.findViewById<ImageView>(R.id.iv_hobby_avatar) }
        private val title by lazy { itemView.findViewById<TextView>(R.id.title) }
        private val titleCenterLine by lazy { itemView.findViewById<View>(R.id.title_center_line) }
        private val desc by lazy { itemView.findViewById<TextView>(R.id.desc) }
        private val progress by lazy { itemView.findViewById<LinearProgressIndicator>(R.id.progress) }
        private val rightIcon by lazy { itemView.findViewById<ImageView>(R.id.right_icon) }

        private val done by lazy { itemView.findViewById<View>(R.id.done_btn) }
        private val undoBtn by lazy { itemView.findViewById<TextView>(R.id.undo_btn) }
        private val skipBtn by lazy { itemView.findViewById<TextView>(R.id.skip_btn) }
        private val addOne by lazy { itemView.findViewById<TextView>(R.id.add_one_btn) }
        private val addTwo by lazy { itemView.findViewById<TextView>(R.id.add_two_btn) }

        /**
         * add_one_btn adds 1 record, add_two_btn adds 3, and done_btn adds hobby.frequency at
         * once. Only undo yields a record, which onHobbyChange then deletes. The row is redrawn
         * and reset before the save starts, so the screen updates without waiting for storage. A
         * click from any other id still redraws the row and fires onChanged.
         */
        override fun onClick(v: View) {
            val bind = bindingItem ?: return
            val hobby = bind.hobby
            var record: HobbyRecord? = null
            when (v.id) {
                R.id.add_one_btn -> hobby.addRecord(1)
                R.id.add_two_btn -> hobby.addRecord(3)
                R.id.done_btn -> hobby.addRecord(hobby.frequency)
                R.id.skip_btn -> hobby.skip()
                R.id.undo_btn -> record = hobby.undo()
            }

            logLazy { "$hobby \n ${record}" }
            refresh(hobby)
            root.reset(true)
            bind.onChanged(bind, record)
        }

        /**
         * GONE rather than INVISIBLE, so hidden views take no space in the row.
         */
        private fun showView(show: Boolean, vararg views: View) {
            val value = if (show) View.VISIBLE else View.GONE
            views.forEach {
                it.visibility = value
            }
        }

        /**
         * Holders are recycled across hobbies, so every optional view and both sides of root start
         * hidden or disabled. Only the branch for the current status turns them back on.
         */
        private fun refresh(hobby: Hobby) {
            showView(
                false,
                titleCenterLine,
                progress,
                rightIcon,
                undoBtn,
                skipBtn
            )

            root.leftEnable = false
            root.rightEnable = false
            title.isEnabled = true

            // A hobby finished for its whole period shows as done, whatever today's record count
            // is.
            var status = hobby.todayStatus

            //周期性习惯完成时，无论多少，优先显示完成状态；

            if (hobby.statusInPeriod == HobbyStatus.Done) status = HobbyStatus.Done


            if (hobby.hobbyType() == HobbyType.Daily) {
                // Example: 2 of 3 records today gives 2/3*100 = 66.67, which toInt truncates to
                // 66. A daily hobby with frequency 1 shows no bar.
                if (hobby.frequency > 1) {//每日需显示进度条
                    progress.run {
                        visibility = View.VISIBLE
                        progress = (hobby.todayRecordCount.toFloat() / hobby.frequency.toFloat() * 100).toInt()
                    }
                }
            } else {
                // Weekly and monthly hobbies always show a bar. Example: 3 done out of a
                // remindCount of 4 gives 75.
                progress.run {
                    visibility = View.VISIBLE
                    progress = (hobby.doneCountInPeriod.toFloat() / hobby.remindCount.toFloat() * 100).toInt()
                }
            }

            // Each status branch sets the row's visible views and enabled sides, then yields the
            // status label that opens the description text. Doing enables both sides of root. Done
            // and Skip enable only the right side. Any other status leaves both sides disabled and
            // greys the title through isEnabled = false.
            desc.text = "${
                when (status) {
                    HobbyStatus.Doing -> {
                        showView(true, undoBtn, skipBtn)
                        root.leftEnable = true
                        root.rightEnable = true
                        "进行中"
                    }
                    HobbyStatus.Done -> {
                        showView(true, titleCenterLine, rightIcon, undoBtn)
                        rightIcon.setImageResource(R.drawable.ic_vector_ok)
                        rightIcon.imageTintList = ColorStateList.valueOf(0xFFF15223.toInt())
                        root.rightEnable = true
                        "已完成"
                    }
                    HobbyStatus.Skip -> {
                        showView(true, rightIcon, undoBtn)
                        rightIcon.setImageResource(R.drawable.ic_vector_skip_habit)
                        rightIcon.imageTintList = null
                        root.rightEnable = true
                        title.isEnabled = false
                        "已跳过"
                    }
                    else -> {
                        showView(true, rightIcon)
                        rightIcon.setImageResource(R.drawable.ic_vector_uncomplete_habit)
                        rightIcon.imageTintList = null
                        title.isEnabled = false
                        "未完成"
                    }
                }
            }，${descriptionOf(hobby)}"

            // Example: frequency 5 or more shows both add buttons, 2 to 4 shows only addOne, and 1
            // or less shows neither.
            addOne.visibility = View.GONE
            addTwo.visibility = View.GONE
            if (hobby.frequency >= 5) {
                addOne.visibility = View.VISIBLE
                addTwo.visibility = View.VISIBLE
            } else if (hobby.frequency > 1) {
                addOne.visibility = View.VISIBLE
            }
        }

        /**
         * bindingItem is set first, so a click handled after this bind acts on the new hobby.
         * Glide shows the default avatar until the icon loads.
         */
        override fun bindView(item: Item, payloads: List<Any>) {
            bindingItem = item
            val hobby = item.hobby
            Glide.with(icon)
                .load(hobby.icon)
                .placeholder(R.drawable.ic_vector_default_avatar)
                .into(icon)
            title.text = hobby.name
            titleCenterLine.visibility = View.GONE
            refresh(hobby)

            done.setOnClickListener(this)
            undoBtn.setOnClickListener(this)
            skipBtn.setOnClickListener(this)
            addOne.setOnClickListener(this)
            addTwo.setOnClickListener(this)

        }

        /**
         * A daily hobby with frequency above 1 and a todayStatus that compares at or below Done
         * shows today's count against the target. Example: 2 records with a frequency of 3 gives
         * 2/3 followed by the unit. Otherwise it shows the all-time total. Because the when
         * expression must cover every HobbyType, adding a type forces a new branch here.
         */
        private fun descriptionOf(hobby: Hobby): String {

            return when (hobby.hobbyType()) {
                HobbyType.Daily -> {
                    if (hobby.frequency > 1 && hobby.todayStatus <= HobbyStatus.Done) {
                        "今日${hobby.todayRecordCount}/${hobby.frequency}${hobby.frequencyUnit}"
                    } else {
                        "共打${hobby.allDoneCount}次"
                    }
                }
                HobbyType.Weekly -> "本周进展${hobby.doneCountInPeriod}/${hobby.remindCount}"
                HobbyType.Monthly -> "本月进展${hobby.doneCountInPeriod}/${hobby.remindCount}"
            }
        }

        /**
         * Nothing is cleared on unbind. bindingItem and the listeners stay until the next bindView
         * replaces them.
         */
        override fun unbindView(item: Item) {

        }

    }

    /**
     * Wraps a hobby together with the callback its row fires after a button changes it. The
     * constant type 1 means every row shares one view type and one layout.
     */
    class Item(
        val hobby: Hobby,
        val onChanged: (item: Item, record: HobbyRecord?) -> Unit
    ) :
        AbstractItem<VH>() {
        override val type: Int
            get() = 1
        override val layoutRes: Int
            get() = R.layout.item_habit_today

        override fun getViewHolder(v: View): VH {
            return VH(v)
        }
    }

    /**
     * An import can add any number of hobbies, so the whole list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HobbyImportEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteHobbyEvent) {
        // Removes the row whose hobby id matches. An unknown id leaves the list unchanged.
        val index = adapter.adapterItems.indexOfFirst {
            it.hobby.id == event.hobbyId
        }
        if (index != -1) adapter.remove(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HobbyChangeEvent) {
        // With an empty list the data is reloaded in full. Otherwise a known hobby is replaced at
        // its position and an unknown one is inserted at the top if it is due today.
        if (adapter.itemCount == 0) {
            refresh()
        } else {
            val index = adapter.adapterItems.indexOfFirst {
                it.hobby.id == event.hobby.id
            }
            if (index != -1) {
                adapter.run {
                    remove(index)
                    // A new Item is added at the same index rather than the old one being changed,
                    // so the adapter rebinds the row with the event's Hobby.
                    add(index, Item(hobby = event.hobby, onHobbyChange))
                }
            } else if (event.hobby.remindToday()) {
                // Only a hobby due today (remindToday) joins the list, and it goes to the top.
                adapter.add(0, Item(hobby = event.hobby, onHobbyChange))
            }
        }
    }

}
