/*
 * Hosts the tree hole screen, where a ViewPager2 fed by TreeHoleFragmentAdapter shows three tabs
 * whose labels TabLayoutMediator sets by position. The activity owns a Koin scope that is created
 * lazily and closed in onDestroy. In debug builds, a long press on the toolbar title runs
 * RmoveAllMyTreeHole and shows the outcome in a toast.
 */
package com.velrenor.linkidea.presenter.treehole

import android.os.Bundle
import com.nordania.baseui.toast
import com.google.android.material.tabs.TabLayoutMediator
import com.velrenor.linkidea.databinding.ActivityTreeHoleBinding
import com.velrenor.linkidea.doInDebug
import com.velrenor.linkidea.interactors.treeHole.RmoveAllMyTreeHole
import com.velrenor.linkidea.presenter.BaseUserActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope

/**
 * 树洞列表界面，一共有三个 Tab ：我的，投稿，热门 这样的一个列表
 */
class TreeHoleActivity : BaseUserActivity(), KoinScopeComponent {
    private lateinit var binding: ActivityTreeHoleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTreeHoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindToolBar(binding.toolbar)
        initView()

    }

    private val removeAllMyTreeHole by inject<RmoveAllMyTreeHole>()

    override val scope: Scope by newScope()

    private fun initView() {

        binding.viewPager.adapter = TreeHoleFragmentAdapter(this)
        // Label positions must match TreeHoleFragmentAdapter's order (0 MineFragment, 1
        // CommunityFragment, 2 HotFragment); a position outside 0–2 would get no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            when (pos) {
                0 -> tab.text = "我的"
                1 -> tab.text = "投稿"
                2 -> tab.text = "热门"
            }
        }.attach()

        doInDebug {
            binding.toolbarTitle.setOnLongClickListener {
                // Runs in a coroutine. The call returns a Result, so success and failure each
                // produce one toast, and the failure toast includes the exception message.
                launch {
                    removeAllMyTreeHole()
                        .onSuccess {
                            toast("删除所有数据成功")
                        }.onFailure {
                            toast("删除数据失败：${it.message}")
                        }
                }
                // Returning true consumes the long press.
                true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }
}
