/*
 * Shows a toy list: on creation it inflates the layout, loads the toys in a coroutine on the main
 * dispatcher and hands them to a ToyAdapter with two part use cases. The toolbar's navigation
 * click and the system back action share one guard that consults the adapter. On destroy the Koin
 * scope is closed, pending coroutines are cancelled and the adapter is released.
 */
package com.velrenor.linkidea.presenter.toy

import android.os.Bundle
import com.velrenor.linkidea.databinding.ActivityToysPresentBinding
import com.velrenor.linkidea.interactors.part.CheckCompositeUseCase
import com.velrenor.linkidea.interactors.part.PartCompositeUseCase
import com.velrenor.linkidea.interactors.part.ToyListUseCase
import com.velrenor.linkidea.presenter.BaseActivity
import kotlin.coroutines.CoroutineContext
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

class ToysPresentActivity : BaseActivity(), CoroutineScope, KoinScopeComponent {

    override val scope: Scope by newScope()
    /**
     * A fresh Job per activity lets onDestroy cancel only this screen's coroutines.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    val compositeUseCase: PartCompositeUseCase by inject()
    val checkCompositeUseCase: CheckCompositeUseCase by inject()
    val toyListUseCase: ToyListUseCase by inject()

    lateinit var binding: ActivityToysPresentBinding
    var toyAdapter: ToyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToysPresentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.toysPresentToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        launch {
            // The flow emits once, so collect builds and attaches exactly one adapter per launch.
            flow {
                emit(toyListUseCase.invoke())
            }.collect {
                toyAdapter = ToyAdapter(binding.toysList, it, checkCompositeUseCase, compositeUseCase)
                binding.toysList.adapter = toyAdapter
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
        // Cancelling here stops a still-pending load from creating an adapter after the screen is
        // gone.
        coroutineContext.cancel()
        toyAdapter?.release()
    }

    /**
     * Because the test is "!= true", back still works while the adapter is null, before the list
     * has loaded.
     */
    override fun onBackPressed() {
        // Leaving is blocked while a toy is being unlocked
        if (toyAdapter?.hasUnlockingItem != true) {
            super.onBackPressed()
        }
    }
}
