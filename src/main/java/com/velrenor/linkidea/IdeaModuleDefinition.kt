/*
 * Wires the app's dependency graph into a Koin module. Data sources, repositories and a few use
 * cases are registered as root factories, while most use cases are scoped definitions tied to one
 * fragment, activity or mapper type. Each registration hands Koin a separately defined definition
 * object rather than an inline lambda, so the way an instance is built lives in those objects. A
 * scoped instance is created once per scope instance and shared by every lookup inside it, whereas
 * a factory yields a new instance on each request. Several types are registered in more than one
 * scope with different definitions, so which builder runs depends on the scope that asks.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.action.ActionDataSource
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.idea.IdeaDataSource
import com.velrenor.linkidea.interactors.action.DeleteActionUseCase
import com.velrenor.linkidea.interactors.action.GetActionOfThisWeekUseCase
import com.velrenor.linkidea.interactors.action.IdeaListUseCase
import com.velrenor.linkidea.interactors.action.MigrateOldActionsUseCase
import com.velrenor.linkidea.interactors.action.SaveActionProgressUseCase
import com.velrenor.linkidea.interactors.idea.ActionReviewUseCase
import com.velrenor.linkidea.interactors.idea.DeleteAllIdeaUseCase
import com.velrenor.linkidea.interactors.idea.DeleteIdeaUseCase
import com.velrenor.linkidea.interactors.idea.FollowIdeaUseCase
import com.velrenor.linkidea.interactors.idea.FollowListUseCase
import com.velrenor.linkidea.interactors.idea.GetCountByStatus
import com.velrenor.linkidea.interactors.idea.GetIdeaCountUseCase
import com.velrenor.linkidea.interactors.idea.GetOneIdeaUseCase
import com.velrenor.linkidea.interactors.idea.MigrateOldIdeaDataUseCase
import com.velrenor.linkidea.interactors.idea.RestoreIdeaUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.interactors.idea.WeeklyProgressUseCase
import com.velrenor.linkidea.interactors.part.ConeGetUseCase
import com.velrenor.linkidea.interactors.part.SpringGetUseCase
import com.velrenor.linkidea.interactors.setting.DataExportUseCase
import com.velrenor.linkidea.interactors.setting.DataImportUseCase
import com.velrenor.linkidea.presenter.IdeaDetailFragment
import com.velrenor.linkidea.presenter.IdeaListFragment
import com.velrenor.linkidea.presenter.NewIdeaActivity
import com.velrenor.linkidea.presenter.main.Analysis2Fragment
import com.velrenor.linkidea.presenter.main.FollowFragment
import com.velrenor.linkidea.presenter.main.ThisWeekFragment
import com.velrenor.linkidea.presenter.setting.InAndExportActivity
import com.velrenor.linkidea.widget.FollowIdeaDataMapper
import org.koin.core.module.Module

/**
 * In Kotlin a function type with a Module receiver and one taking a Module parameter are
 * interchangeable, so this object can be passed wherever a Koin module declaration block is
 * expected.
 */
internal object IdeaModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Factories build a fresh data source and repository on every resolution, so no state held
        // in them is shared between consumers.
        module.factory<IdeaDataSource>(definition = IdeaDataSourceDefinition)
        module.factory<IdeaDataRepository>(definition = IdeaDataRepositoryDefinition)

        module.factory<ActionDataSource>(definition = IdeaModuleActionDataSource)
        module.factory<ActionDataRepository>(definition = IdeaModuleActionDataRepository)

        module.factory<GetIdeaCountUseCase>(definition = IdeaModuleGetIdeaCount)
        module.factory<SaveIdeaUseCase>(definition = IdeaModuleSaveIdea)

        // Scopes are keyed by the owner's type, so these definitions resolve only inside a scope
        // created for a ThisWeekFragment. Lookups not declared here fall back to root definitions
        // such as the factories above.
        module.scope<ThisWeekFragment> {
            scoped<GetActionOfThisWeekUseCase>(definition = IdeaModuleGetActionOfThisWeek)
            scoped<ConeGetUseCase>(definition = IdeaModuleConeGet)

            scoped<SaveActionProgressUseCase>(definition = IdeaModuleSaveActionProgress)
        }

        // FollowListUseCase is declared in two scopes, each with its own definition object. The
        // mapper's scope gets its instance from IdeaModuleFollowListAlt, not from
        // IdeaModuleFollowList.
        module.scope<FollowFragment> {
            scoped<FollowListUseCase>(definition = IdeaModuleFollowList)
        }
        module.scope<FollowIdeaDataMapper> {
            scoped<FollowListUseCase>(definition = IdeaModuleFollowListAlt)
        }

        module.scope<Analysis2Fragment> {
            scoped<ActionReviewUseCase>(definition = ActionReviewUseCaseDefinition)
            scoped<GetCountByStatus>(definition = GetCountByStatusDefinition)
            scoped<WeeklyProgressUseCase>(definition = WeeklyProgressUseCaseDefinition)
        }

        // ConeGetUseCase and SaveActionProgressUseCase are also declared in the ThisWeekFragment
        // scope. Each scope builds and holds its own instance from a different definition, so the
        // two screens never share one.
        module.scope<IdeaDetailFragment> {
            scoped<ConeGetUseCase>(definition = ConeGetUseCaseDefinition)
            scoped<GetOneIdeaUseCase>(definition = GetOneIdeaUseCaseDefinition)
            scoped<DeleteIdeaUseCase>(definition = DeleteIdeaUseCaseDefinition)
            scoped<FollowIdeaUseCase>(definition = FollowIdeaUseCaseDefinition)
            scoped<SaveActionProgressUseCase>(definition = SaveActionProgressUseCaseDefinition)
        }

        // GetOneIdeaUseCase has a separate definition in each of the three scopes that declare it.
        module.scope<IdeaListFragment> {
            scoped<IdeaListUseCase>(definition = IdeaListUseCaseDefinition)
            scoped<GetOneIdeaUseCase>(definition = IdeaListGetOneIdeaUseCaseDefinition)
        }

        module.scope<NewIdeaActivity> {
            scoped<GetOneIdeaUseCase>(definition = NewIdeaGetOneIdeaUseCaseDefinition)
            scoped<DeleteActionUseCase>(definition = DeleteActionUseCaseDefinition)
            scoped<DeleteIdeaUseCase>(definition = NewIdeaDeleteIdeaUseCaseDefinition)
            scoped<FollowIdeaUseCase>(definition = NewIdeaFollowIdeaUseCaseDefinition)
            scoped<RestoreIdeaUseCase>(definition = RestoreIdeaUseCaseDefinition)
            scoped<SpringGetUseCase>(definition = SpringGetUseCaseDefinition)

        }

        // The export and import use cases are held by the InAndExportActivity scope and are
        // dropped with it when that scope closes.
        module.scope<InAndExportActivity> {
            scoped<DataExportUseCase>(definition = DataExportUseCaseDefinition)
            scoped<DataImportUseCase>(definition = DataImportUseCaseDefinition)
        }

        // This and the two registrations below are root factories, so they can be resolved from
        // anywhere, including inside any scope above, with a new instance each time.
        module.factory<DeleteAllIdeaUseCase>(definition = DeleteAllIdeaUseCaseDefinition)

        module.factory<MigrateOldIdeaDataUseCase>(definition = MigrateOldIdeaDataUseCaseDefinition)

        module.factory<MigrateOldActionsUseCase>(definition = MigrateOldActionsUseCaseDefinition)
    }
}
