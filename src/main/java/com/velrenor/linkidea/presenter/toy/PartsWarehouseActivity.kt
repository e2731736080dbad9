/*
 * Shows the part types and counts returned by partListUseCase in a RecyclerView and opens a toy
 * screen and an explanation dialog. The activity acts as its own coroutine scope, on the main
 * dispatcher under a single Job, and as its own Koin scope, and onDestroy closes both.
 * refreshPartData is called from initView, from onResume and after two of the debug test actions.
 * It uses progressDialog as a busy flag, so a call made while a refresh is still pending does
 * nothing.
 */
package com.velrenor.linkidea.presenter.toy

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.velrenor.linkidea.R
import com.velrenor.linkidea.doInDebug
import com.velrenor.linkidea.databinding.ActivityPartsWarehouseBinding
import com.velrenor.linkidea.interactors.part.PartListUseCase
import com.velrenor.linkidea.interactors.part.TestUseCase
import com.velrenor.linkidea.presenter.BaseActivity
import com.velrenor.linkidea.presenter.toy.part_item.PartListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.newScope
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

class PartsWarehouseActivity : BaseActivity(), CoroutineScope, KoinScopeComponent {

    private lateinit var binding: ActivityPartsWarehouseBinding

    @Suppress("WeakerAccess")
    var progressDialog: AlertDialog? = null

    @Suppress("WeakerAccess")
    var adapter = FastItemAdapter<PartListItem>()

    private val explanationDialog: ExplanationDialog by lazy { ExplanationDialog() }
    override val scope: Scope by newScope()
    @Suppress("MemberVisibilityCanBePrivate")
    internal val partListUseCase: PartListUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Parent of every coroutine launched here, so cancelling the context in onDestroy stops
     * pending refreshes and test actions.
     */
    private val job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartsWarehouseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // On first start the refresh from initView normally still holds progressDialog, so this
        // call returns early; later resumes reload the counts.
        refreshPartData()
    }

    private fun initView() {
        binding.partsWarehouseToolbar.setNavigationOnClickListener {
            finish()
        }
        binding.questionIV.setOnClickListener {
            explanationDialog.show(supportFragmentManager, explanationDialog.javaClass.name)
        }
        binding.compositeBtn.setOnClickListener {
            startActivity(Intent(this, ToysPresentActivity::class.java))
        }
        initRecyclerView()
        refreshPartData()
        doInDebug { test() }
    }

    private fun test() {
        // These lazy delegates are resolved on their first use, inside a click handler.
        val testFullParts: TestUseCase.FullParts by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        val testEmptyParts: TestUseCase.EmptyParts by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        val testLockToys: TestUseCase.LockAllToys by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

        binding.testEmptyPart.setOnClickListener {
            toast("测试删除所有零件", false)
            launch {
                testEmptyParts()
                refreshPartData()
            }
        }
        binding.testFullPart.setOnClickListener {
            toast("测试添加所有零件", false)
            launch {
                testFullParts()
                refreshPartData()
            }
        }
        binding.testLockToys.setOnClickListener {
            toast("测试锁定所有人物", false)
            launch {
                // Unlike the other two test buttons, no refresh follows this action.
                testLockToys()
            }
        }

    }

    @Suppress("WeakerAccess")
    internal fun refreshPartData() {
        if (progressDialog != null) return
        progressDialog = showProgress(this@PartsWarehouseActivity, R.string.wait_calculate_parts)
        launch {
            flow {
                emit(partListUseCase())
            }.collect { list ->
                if (adapter.itemCount > 0) {
                    for (i in 0 until adapter.itemCount) {
                        val item = adapter.getItem(i)!!
                        if (item.partType == list[i].type && item.count != list[i].count) {
                            item.count = list[i].count
                            adapter.notifyItemChanged(i)
                        }
                    }
                } else {
                    // First load: one item per entry, in the order the use case returned.
                    adapter.add(list.map { PartListItem(it.type, it.count) })
                }
                progressDialog?.dismiss()
                // Clearing the reference lets the next refreshPartData call run.
                progressDialog = null
            }
        }
    }

    private fun initRecyclerView() {
        binding.partsList.layoutManager = LinearLayoutManager(this)
        binding.partsList.adapter = adapter
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        coroutineContext.cancel()
    }


}
