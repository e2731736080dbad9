/*
 * Hosts a pager with two tabs and limits how many hobbies a user can create. Tapping the add
 * button reads the current count through the injected HobbyCount and compares it with a limit
 * chosen by the user's VIP state. Under the limit it opens the new-hobby screen through the
 * launcher; otherwise it shows the VIP dialog. The fragment's Koin scope is closed in onDestroy.
 */
package com.velrenor.linkidea.presenter.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.launch
import com.nordania.baseui.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.FragmentHabitBinding
import com.velrenor.linkidea.interactors.hobby.HobbyCount
import com.velrenor.linkidea.presenter.BaseUserFragment
import com.velrenor.linkidea.presenter.hobby.getNewHobbyLauncher
import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

// 非会员用户可创建习惯最大数量
private const val NormalMaxCreateHobbyCount = 3
// 会员用户可创建习惯最大数量
private const val VipMaxCreateHobbyCount = 30

class HobbyFragment : BaseUserFragment(), KoinScopeComponent {
    lateinit var binding: FragmentHabitBinding
    private lateinit var adapter: Adapter
    override val scope: Scope by newScope()
    private val hobbyCount: HobbyCount by inject()
    val newHobbyLauncher = getNewHobbyLauncher(this) {
    }

    /**
     * Lazy, so repeated taps reuse one dialog instance.
     */
    private val vipDialog: VipBlockDialogFragment by lazy {
        VipBlockDialogFragment()
    }

    private fun showVipDialog() = vipDialog.show(parentFragmentManager, "vip_dialog")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHabitBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = Adapter(requireActivity())
        binding.viewpager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            when (position) {
                0 -> tab.text = "今日"
                1 -> tab.text = "习惯"
            }
        }.attach()
        binding.addBtn.setOnClickListener {
            // A null user counts as non-VIP. With a limit of 3 and a count of 2, the check emits
            // true and the launcher opens; a count of 3 emits false and the dialog shows.
            val max = if (currentUser.value?.isVip() == true) VipMaxCreateHobbyCount else NormalMaxCreateHobbyCount
            // Disabling the button stops repeated taps from starting parallel checks until the
            // flow finishes.
            binding.addBtn.isEnabled = false
            launch {
                flow {
                    // getOrThrow turns a failed result into an exception, so catch shows a toast
                    // and nothing is emitted.
                    val count = hobbyCount().getOrThrow()
                    emit(count < max)
                }.onCompletion {
                    binding.addBtn.isEnabled = true
                }.catch {
                    toast("读取数据失败，${it.message}")
                }.collect {
                    if (it) newHobbyLauncher.launch()
                    else showVipDialog()
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }
}
