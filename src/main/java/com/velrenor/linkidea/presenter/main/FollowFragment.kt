/*
 * Shows the follow-list use case's ideas as swipeable detail pages, with a dot indicator for more
 * than one idea and an empty view for none. loadData runs in this fragment's own coroutine scope,
 * then clears the old dots, rebuilds the adapter and toggles the empty view, in that order.
 * EventBus registration spans onCreate to onDestroy. A follow event reloads, and so does a delete
 * event for a loaded idea.
 */
package com.velrenor.linkidea.presenter.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrenor.linkidea.databinding.FragmentFollowBinding
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.interactors.idea.FollowListUseCase
import com.velrenor.linkidea.presenter.IdeaDetailFragment
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.FollowEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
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

class FollowFragment : Fragment(), CoroutineScope, KoinScopeComponent {

    /**
     * A fresh Job means that cancelling this context in onDestroy stops every coroutine launched
     * here.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private val followListUseCase: FollowListUseCase by inject()

    private var _binding: FragmentFollowBinding? = null
    private var followFragmentAdapter: FollowIdeaFragmentAdapter? = null

    private val binding get() = _binding!!

    override val scope: Scope by newScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentFollowBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
    }

    /**
     * Holds the last list from loadData, and stays null until the first load finishes. The delete
     * handler checks it.
     */
    private var followList: List<Idea>? = null

    /**
     * A new adapter is built on each load, so the pager recreates its pages. For example, three
     * ideas show the indicator, while one or zero leave it invisible but still taking space.
     */
    private fun refreshAdapter(data: List<Idea>) {
        followFragmentAdapter = FollowIdeaFragmentAdapter(this, data)
        binding.followViewPager.adapter = followFragmentAdapter
        if (data.size > 1) {
            binding.dotIndicator.setViewPager2(binding.followViewPager)
            // The shift is posted so that it uses the measured width, moving the indicator right
            // by half of it.
            binding.dotIndicator.post {
                binding.dotIndicator.translationX = binding.dotIndicator.width / 2f
            }
            binding.dotIndicator.visibility = View.VISIBLE
        } else binding.dotIndicator.visibility = View.INVISIBLE
    }

    /**
     * Removes one dot per page of the adapter still attached, which holds the previous list. Any
     * exception raised while doing so is ignored.
     */
    private fun clearDots() {
        try {
            binding.followViewPager.adapter?.itemCount?.let {
                if (it > 0) {
                    for (index in 0 until it) {
                        binding.dotIndicator.removeDot(index)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    private fun loadData() {
        launch {
            flow {
                emit(followListUseCase.invoke())
            }.flowOn(Dispatchers.Main)
                .collect {
                    followList = it
                    clearDots()
                    refreshAdapter(it)
                    showEmptyView(it.isEmpty())
                }
        }
    }

    /**
     * Each page is an IdeaDetailFragment built from the id at that position, with true as the
     * second argument.
     */
    class FollowIdeaFragmentAdapter(context: Fragment, var dataList: List<Idea>) :
        FragmentStateAdapter(context) {
        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun createFragment(position: Int): Fragment {
            return IdeaDetailFragment.newInstance(dataList[position].id, true)
        }
    }

    private fun showEmptyView(whether: Boolean) {
        binding.emptyInclude.emptyContainer.visibility = if (whether) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        _binding = null
        coroutineContext.cancel()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteIdeaEvent) {
        // Returns early before the first load, or when the deleted id is not among the shown
        // ideas.
        followList?.firstOrNull { it.id == event.id } ?: return
        loadData()
    }
}
