package com.velrenor.linkidea

import com.velrenor.linkidea.data.part.PartDataRepository
import com.velrenor.linkidea.data.part.PartDataSource
import com.velrenor.linkidea.data.part.ToyDataRepository
import com.velrenor.linkidea.data.part.ToyDataSource
import com.velrenor.linkidea.interactors.part.AdvancedGetUseCase
import com.velrenor.linkidea.interactors.part.CheckCompositeUseCase
import com.velrenor.linkidea.interactors.part.PartCompositeUseCase
import com.velrenor.linkidea.interactors.part.PartListUseCase
import com.velrenor.linkidea.interactors.part.RemoveAllPartsUseCase
import com.velrenor.linkidea.interactors.part.RemoveAllToysUseCase
import com.velrenor.linkidea.interactors.part.ToyListUseCase
import com.velrenor.linkidea.presenter.MainActivity
import com.velrenor.linkidea.presenter.toy.PartsWarehouseActivity
import com.velrenor.linkidea.presenter.toy.ToysPresentActivity
import com.velrenor.linkidea.util.ActiveTodayUseCase
import com.velrenor.linkidea.util.DaylyActiveData

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Fills the given module; shaped as (Module) -> Unit so it can serve as a Koin module declaration
 * block.
 */
internal object PartDataModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit = with(module) {
        single { DaylyActiveData(androidContext()) }
        // Registered under PartDataSource, so lookups must ask for that interface type, not the
        // Room class.
        single<PartDataSource> { PartRoomDataSource(androidContext()) }
        single { PartDataRepository(get()) }

        single<ToyDataSource> { ToyRoomDataSource(androidContext()) }
        single { ToyDataRepository(get()) }

        // Scoped instances live only as long as this activity's scope and cannot be resolved
        // outside it.
        scope<MainActivity> {
            scoped { AdvancedGetUseCase(get()) }
            scoped { ActiveTodayUseCase(get()) }
        }

        scope<ToysPresentActivity> {
            scoped { CheckCompositeUseCase(get()) }
            scoped { PartCompositeUseCase(get()) }
            scoped { ToyListUseCase(get(), get()) }
        }

        scope<PartsWarehouseActivity> {
            scoped { PartListUseCase(get()) }
        }

        // Factories build a fresh instance on every request, tied to no activity scope.
        factory { RemoveAllPartsUseCase(get()) }
        factory { RemoveAllToysUseCase(get()) }

        doInDebug(DebugPartDataBlock(module))
    }
}
