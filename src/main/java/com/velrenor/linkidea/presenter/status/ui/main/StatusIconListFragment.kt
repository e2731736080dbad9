/*
 * Shows one StatusIconType's icons in a three-column grid and hands the tapped icon back to the
 * hosting activity. newInstance stores the type in the arguments, and onCreate passes it to a
 * fragment-scoped StatusPageViewModel. onCreateView then inflates the binding, builds the adapter
 * and observes the view model's list. A click puts the icon into a result Intent as RESULT_OK and
 * finishes the activity.
 */
package com.velrenor.linkidea.presenter.status.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.velrenor.linkidea.databinding.FragmentMoreStatusBinding
import com.velrenor.linkidea.presenter.main.itemmodel.StatusIconItem
import com.velrenor.linkidea.presenter.status.MoreStatusActivity

/**
 * A fragment showing a grid of status icons of one type.
 */
class StatusIconListFragment : Fragment() {

    private lateinit var pageViewModel: StatusPageViewModel
    private val itemAdapter = ItemAdapter<StatusIconItem>()
    private lateinit var adapter: FastAdapter<StatusIconItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so each page keeps its
        // own type and list.
        pageViewModel = ViewModelProvider(this).get(StatusPageViewModel::class.java).apply {
            // The cast throws if the argument is absent, so the fragment must be created through
            // newInstance.
            setType(arguments?.get(ARG_ICON_TYPE) as StatusIconType)
        }
    }

    private var _binding: FragmentMoreStatusBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoreStatusBinding.inflate(inflater, container, false)


        // Must run after the binding is inflated, because initAdapter writes to the binding's
        // RecyclerView.
        initAdapter()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Each
        // emission appends its mapped items to itemAdapter.
        pageViewModel.dataList.observe(viewLifecycleOwner){
            itemAdapter.add(it.map { StatusIconItem(it,
                moreStatus = false,
                isList = true
            ) })
        }
        return binding.root
    }

    private fun initAdapter() {
        adapter = FastAdapter.with(itemAdapter).apply {
            onClickListener = { _, _, item, position ->
                activity?.apply {
                    val data = Intent()
                    // Indexes dataList by adapter position, so the adapter's order must match the
                    // list's order.
                    data.putExtra(MoreStatusActivity.KEY_STATUS,pageViewModel.dataList.value?.get(position))
                    setResult(Activity.RESULT_OK,data)
                    finish()
                }
                true
            }
        }
        // Three columns per row.
        val manager = GridLayoutManager(requireContext(), 3)
        binding.statusRecycleView.layoutManager = manager
        binding.statusRecycleView.adapter = this.adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The fragment argument holding the icon type for the fragment.
         */
        private const val ARG_ICON_TYPE = "icon_type"

        /**
         * Returns a new instance of this fragment for the given icon type.
         */
        @JvmStatic
        fun newInstance(iconType: StatusIconType): StatusIconListFragment {
            return StatusIconListFragment().apply {
                arguments = Bundle().apply {
                    // Enum values are Serializable, so the type fits in the Bundle directly.
                    putSerializable(ARG_ICON_TYPE, iconType)
                }
            }
        }
    }
}
