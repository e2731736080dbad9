/*
 * Koin module for the hobby feature, with one app-wide data source and repository and use cases
 * tied to the screens that need them. Each scopedOf calls the referenced constructor and resolves
 * its parameters by type. It keeps one instance per scope until that scope closes.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.hobby.HobbyDataSource
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.framework.DbHobbySource
import com.velrenor.linkidea.interactors.hobby.AllHobby
import com.velrenor.linkidea.interactors.hobby.DeleteHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.FindActiveHobby
import com.velrenor.linkidea.interactors.hobby.HobbyCount
import com.velrenor.linkidea.interactors.hobby.LoadHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.NewHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.RemoveRecord
import com.velrenor.linkidea.interactors.hobby.SaveHobby
import com.velrenor.linkidea.presenter.habit.HobbyListFragment
import com.velrenor.linkidea.presenter.habit.HobbyTodayFragment
import com.velrenor.linkidea.presenter.hobby.HobbyActivity
import com.velrenor.linkidea.presenter.hobby.NewHobbyActivity
import com.velrenor.linkidea.presenter.main.HobbyFragment

import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module

val hobbyModule = module {

    // Registered under the interface type, so every HobbyDataSource lookup gets this one shared
    // DbHobbySource.
    single<HobbyDataSource> { DbHobbySource() }

    // Created once for the app; its constructor argument is resolved by type from the container.
    single<HobbyRepository> { HobbyRepository(get()) }

    scope<NewHobbyActivity> {
        scopedOf(::NewHobbyUseCase)
        scopedOf(::LoadHobbyUseCase)
    }

    scope<HobbyFragment> {
        scopedOf(::HobbyCount)
    }

    scope<HobbyListFragment> {
        scopedOf(::AllHobby)
    }

    scope<HobbyTodayFragment> {
        scopedOf(::FindActiveHobby)
        scopedOf(::SaveHobby)
        scopedOf(::RemoveRecord)
    }

    scope<HobbyActivity> {
        // LoadHobbyUseCase is also declared in the NewHobbyActivity scope, so each of the two
        // screen scopes builds and keeps its own instance.
        scopedOf(::LoadHobbyUseCase)
        scopedOf(::DeleteHobbyUseCase)
    }
}
