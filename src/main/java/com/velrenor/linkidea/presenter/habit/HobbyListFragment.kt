/*
 * Shows every hobby in a RecyclerView and opens HobbyActivity with the hobby's id when a row is
 * tapped. Hobbies are loaded through the injected AllHobby interactor on the fragment's own
 * main-thread coroutine scope, with a progress dialog shown during the load. EventBus events keep
 * the list current without a full reload: an import event reloads everything, a delete event
 * removes the matching row, and a change event replaces or appends a row by hobby id. Registration
 * in onCreate is undone in onDestroy, which also closes the Koin scope and cancels the coroutine
 * job, so loads still running stop with the fragment.
 */
package com.velrenor.linkidea.presenter.habit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nordania.baseui.SpaceItemDecoration
import com.nordania.baseui.dp2Px
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.FragmentHabitListBinding
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.interactors.hobby.AllHobby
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.newScope
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

class HobbyListFragment: Fragment() , CoroutineScope, KoinScopeComponent {

    private val allHobby: AllHobby by inject()
    override val scope: Scope by newScope()

    /**
     * Set when refresh is called while no context is attached, so onAttach can retry the load once
     * a context exists.
     */
    private var refreshOnAttach = false

    lateinit var adapter: FastItemAdapter<Item>

    /**
     * A single Job for the fragment's lifetime, so cancelling it in onDestroy stops every load
     * launched by refresh.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private lateinit var binding: FragmentHabitListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHabitListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(8f.dp2Px(), 8))
        adapter = FastItemAdapter<Item>().apply {
            // The hook binds to the whole itemView, so a tap anywhere on the row counts as a
            // click.
            addEventHook(object : ClickEventHook<Item>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return viewHolder.itemView
                }

                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<Item>,
                    item: Item
                ) {
                    Intent(requireActivity(), HobbyActivity::class.java).apply {
                        // Passes the tapped row's hobby id as the "key_hobby_id" extra.
                        putExtra("key_hobby_id", item.hobby.id)
                    }.run {
                        startActivity(this)
                    }
                }

            })
        }
        binding.recyclerView.adapter = adapter
        binding.emptyView.bindRecyclerView(binding.recyclerView)
        refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (refreshOnAttach) {
            refresh()
        }
    }

    /**
     * Without a context, the load is only deferred, because showProgress and the toast both need
     * one. Otherwise the adapter's contents are replaced with the freshly loaded list.
     */
    fun refresh() {
        if (context == null) {
            refreshOnAttach = true
            return
        } else {
            refreshOnAttach = false
            launch {
                val progress = requireContext().showProgress()
                // getOrThrow turns a failed result into an exception, so catch shows a toast with
                // its message and the current rows stay untouched. onCompletion dismisses the
                // dialog on success, failure and cancellation alike.
                flow {
                    emit(allHobby().getOrThrow())
                }
                    .onCompletion {
                        progress.dismiss()
                    }
                    .catch {
                        toast("加载数据失败，" + it.message)
                    }
                    .collect {
                        // Clearing before adding replaces the list rather than merging into it.
                        // For example, 3 old rows and 5 loaded hobbies leave exactly 5 rows.
                        adapter.run {
                            clear()
                            add(it.map { Item(it) })
                        }
                    }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HobbyImportEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteHobbyEvent) {
        // indexOfFirst yields -1 when no row has the deleted id, and in that case nothing is
        // removed.
        adapter.adapterItems.indexOfFirst { it.hobby.id == event.hobbyId }.let {
            if (it != -1) {
                adapter.remove(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HobbyChangeEvent) {
        // When the list is empty, a full reload is done instead of inserting only the changed
        // hobby.
        if (adapter.itemCount == 0) {
            refresh()
        } else {
            adapter.adapterItems.indexOfFirst { it.hobby.id == event.hobby.id }.let {
                if (it != -1) {
                    // Removing and re-adding at the same index keeps the row's position. A changed
                    // hobby at index 2 stays at index 2, while a hobby not yet listed is appended
                    // at the end.
                    adapter.remove(it)
                    adapter.add(it, Item(event.hobby))
                } else {
                    adapter.add(Item(event.hobby))
                }
            }

        }
    }


    class VH(v: View) : FastAdapter.ViewHolder<Item>(v) {


        /**
         * Each view is looked up on first use and then cached for the life of this holder.
         */
        private val icon: ImageView by lazy {
            itemView.findViewById(R.id.iv_hobby_avatar)
        }

        private val title: TextView by lazy {
            itemView.findViewById(R.id.title)
        }
        private val desc: TextView by lazy {
            itemView.findViewById(R.id.desc)
        }

        override fun bindView(item: Item, payloads: List<Any>) {
            item.hobby.apply {
                // Inside hobby.apply, a bare icon would resolve to the hobby's icon, so the
                // qualified form reaches the ImageView. The hobby's icon is what Glide loads into
                // it.
                this@VH.icon.also {
                    Glide.with(it).load(icon).placeholder(R.drawable.ic_vector_default_avatar)
                        .into(it)
                }
                title.text = name
                desc.text = getPunchDesc()
            }
        }

        override fun unbindView(item: Item) {

        }
    }

    class Item(val hobby: Hobby) : AbstractItem<VH>() {
        override fun getViewHolder(v: View): VH {
            return VH(v)
        }

        /**
         * Only one item type is used here. layoutRes is the layout inflated for each row before
         * getViewHolder wraps it.
         */
        override val type: Int = 1
        override val layoutRes: Int = R.layout.item_habit_list
    }
}
