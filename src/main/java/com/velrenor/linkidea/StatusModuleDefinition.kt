/*
 * Declares the Koin module for status features. Data bindings and three cleanup or migration
 * factories sit at root level, and per-screen use cases sit in scopes keyed by each screen class.
 * Every binding hands the requesting scope and its parameters to a separate definition, so any
 * lookups inside that definition run in that same scope.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.status.StatusDataSource
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.interactors.part.CircleGetUseCase
import com.velrenor.linkidea.interactors.status.DeleteAllDailyStatusUseCase
import com.velrenor.linkidea.interactors.status.LoadDailyStatusUseCase
import com.velrenor.linkidea.interactors.status.LoadStatusBoundary
import com.velrenor.linkidea.interactors.status.LoadStatusList
import com.velrenor.linkidea.interactors.status.MigrateOldStatusDataUseCase
import com.velrenor.linkidea.interactors.status.SaveDailyStatusUseCase
import com.velrenor.linkidea.interactors.status.UploadAudioUseCase
import com.velrenor.linkidea.interactors.status.UploadImageUseCase
import com.velrenor.linkidea.presenter.main.PersonalFragment
import com.velrenor.linkidea.presenter.status.AllStatusActivity
import com.velrenor.linkidea.presenter.status.MonthlyStatusFragment
import com.velrenor.linkidea.presenter.status.NewStatusActivity
import com.velrenor.linkidea.util.DeleteActiveDataUseCase

import org.koin.dsl.module

val statusModule = module {
    // A factory binding creates a new instance on every lookup, so nothing is shared between
    // consumers.
    factory<StatusDataSource> { StatusDataSourceFactory.invoke(this, it) }
    factory<StatusRepository> { StatusRepositoryFactory.invoke(this, it) }

    // Scoped instances live as long as one PersonalFragment scope and are visible only from it.
    // The same types are bound again in other scopes, and each scope gets its own instance.
    scope<PersonalFragment> {
        scoped<LoadDailyStatusUseCase> { LoadDailyStatusUseCaseFactory.invoke(this, it) }
        scoped<SaveDailyStatusUseCase> { SaveDailyStatusUseCaseDefinition.invoke(this, it) }
        scoped<CircleGetUseCase> { CircleGetUseCaseDefinition.invoke(this, it) }
    }

    scope<MonthlyStatusFragment> {
        // This scope builds SaveDailyStatusUseCase and CircleGetUseCase through different
        // definitions than PersonalFragment does, so editing one screen's binding leaves the other
        // screens unchanged.
        scoped<SaveDailyStatusUseCase> { SaveDailyStatusUseCaseFactory.invoke(this, it) }
        scoped<LoadStatusList> { LoadStatusListDefinition.invoke(this, it) }
        scoped<CircleGetUseCase> { CircleGetUseCaseFactory.invoke(this, it) }
    }

    scope<AllStatusActivity> {
        scoped<LoadStatusBoundary> { LoadStatusBoundaryDefinition.invoke(this, it) }
    }

    scope<NewStatusActivity> {
        scoped<UploadImageUseCase> { UploadImageUseCaseDefinition.invoke(this, it) }
        scoped<UploadAudioUseCase> { UploadAudioUseCaseDefinition.invoke(this, it) }
        scoped<SaveDailyStatusUseCase> { ScopedSaveDailyStatusUseCaseFactory.invoke(this, it) }
        scoped<CircleGetUseCase> { CircleGetUseCaseFactory.invoke(this, it) }
    }

    // These are root factories, so any scope can resolve them.
    factory<DeleteAllDailyStatusUseCase> { DeleteAllDailyStatusUseCaseDefinition.invoke(this, it) }

    factory<MigrateOldStatusDataUseCase> { MigrateOldStatusDataUseCaseDefinition.invoke(this, it) }

    factory<DeleteActiveDataUseCase> { DeleteActiveDataUseCaseDefinition.invoke(this, it) }
}
