/*
 * Declares the part and toy data layer on a Koin module: the data sources, repositories and
 * DaylyActiveData are singletons, the use cases are scoped to the activity that uses them, and the
 * two remove-all use cases are factories. Each definition points at a separate definition object,
 * so this block only sets the lifetime and the type callers must request. The debug hook is
 * applied last, to the same module.
 */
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

import org.koin.core.module.Module

internal object PartDataModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit = with(module) {
        single<DaylyActiveData>(definition = PartDataModuleDaylyActive)
        // Registered under PartDataSource, so lookups must ask for that interface type, not the
        // KV class.
        single<PartDataSource>(definition = PartDataSourceDefinition)
        single<PartDataRepository>(definition = PartDataRepositoryDefinition)

        single<ToyDataSource>(definition = ToyDataSourceDefinition)
        single<ToyDataRepository>(definition = ToyDataRepositoryDefinition)

        // Resolvable only through a scope bound to MainActivity; these instances live as long as
        // that scope and are not shared with the other activities' scopes.
        scope<MainActivity> {
            scoped<AdvancedGetUseCase>(definition = AdvancedGetUseCaseDefinition)
            scoped<ActiveTodayUseCase>(definition = ActiveTodayUseCaseDefinition)
        }

        // The same rule applies for ToysPresentActivity: each of these three use cases is created
        // once per scope of that activity.
        scope<ToysPresentActivity> {
            scoped<CheckCompositeUseCase>(definition = CheckCompositeUseCaseDefinition)
            scoped<PartCompositeUseCase>(definition = PartCompositeUseCaseDefinition)
            scoped<ToyListUseCase>(definition = ToyListUseCaseDefinition)
        }

        scope<PartsWarehouseActivity> {
            scoped<PartListUseCase>(definition = PartListUseCaseDefinition)
        }

        // A factory gives a new instance on every lookup, unlike the singletons above.
        factory<RemoveAllPartsUseCase>(definition = RemoveAllPartsUseCaseDefinition)
        factory<RemoveAllToysUseCase>(definition = PartDataModuleRemoveAllToys)

        doInDebug(RegisterPartUseCases(module))
    }
}
