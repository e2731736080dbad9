/*
 * Hosts a two-tab pager whose pages come from the nested adapter, and whose tab titles the
 * mediator sets for the same positions. A button opens the all-ideas activity and also hides a red
 * dot and stores a flag. The binding is usable only between onCreateView and onDestroy.
 */
package com.velrenor.linkidea.presenter.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.FragmentDoingBinding
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.presenter.AllIdeaActivity
import com.velrenor.linkidea.util.KV

class DoingFragment : Fragment() {
    private var _binding: FragmentDoingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDoingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.doingViewPager.adapter = DoingFragmentAdapter(this)
        // This runs after the adapter is set. attach() makes one tab per adapter position, and the
        // lambda labels positions 0 and 1 to match the pages.
        TabLayoutMediator(binding.doingTabLayout, binding.doingViewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "本周"
                1 -> tab.text = "分析"
            }
        }.attach()

        binding.ivAllIdea.setOnClickListener {
            binding.redPoint.visibility = View.GONE
            // Because of the safe call, the flag is written only when KV.user() is non-null, but
            // the dot is hidden either way.
            KV.user()?.putBoolean("key_show_help_point", true)
            val intent = Intent(context, AllIdeaActivity::class.java)
            intent.putExtra("key_idea_type", IdeaType.Ideal)
            startActivity(intent)
        }
    }

    /**
     * Page 0 is ThisWeekFragment and page 1 is Analysis2Fragment. Any other position throws.
     */
    class DoingFragmentAdapter(context: Fragment) : FragmentStateAdapter(context) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ThisWeekFragment()
                1 -> Analysis2Fragment()
                else -> throw IllegalStateException()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }
}
