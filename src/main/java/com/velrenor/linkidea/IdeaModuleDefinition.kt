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
 * This object is a function on Module, so it can be invoked wherever a module body is expected.
 */
internal object IdeaModuleDefinition : (Module) -> Unit {
    override fun invoke(thisScopeModule: Module) {
        // Factories at module level build a new instance on every lookup and can be resolved from
        // any scope. This includes the scoped definitions below.
        thisScopeModule.factory<IdeaDataSource> {
            ideaDataSourceDefinition
        }
        thisScopeModule.factory<IdeaDataRepository> {
            ideaDataRepositoryDefinition
        }

        thisScopeModule.factory<ActionDataSource> {
            actionDataSourceDefinition
        }
        thisScopeModule.factory<ActionDataRepository> {
            actionDataRepositoryDefinition
        }

        thisScopeModule.factory<GetIdeaCountUseCase> {
            ideaCountDefinition
        }
        thisScopeModule.factory<SaveIdeaUseCase> {
            saveIdeaDefinition
        }

        // A scope definition is keyed to ThisWeekFragment. A scoped instance is created once per
        // scope instance and reused until that scope closes. These definitions can't be resolved
        // from the root scope.
        thisScopeModule.scope<ThisWeekFragment> {
            scoped<GetActionOfThisWeekUseCase> {
                thisWeekActionDefinition
            }
            // ConeGetUseCase is also declared in the IdeaDetailFragment scope. Each scope holds
            // its own instance, so the two screens never share one.
            scoped<ConeGetUseCase> {
                thisWeekConeGetDefinition
            }

            // Both this scope and IdeaDetailFragment declare SaveActionProgressUseCase. Keep them
            // separate unless both screens should take the same change.
            scoped<SaveActionProgressUseCase> {
                thisWeekSaveProgressDefinition
            }
        }

        thisScopeModule.scope<FollowFragment> {
            scoped<FollowListUseCase> {
                followFragmentListDefinition
            }
        }
        // This registers the same type as the FollowFragment scope, but under another scope key,
        // so the two don't clash. Each resolves its own definition.
        thisScopeModule.scope<FollowIdeaDataMapper> {
            scoped<FollowListUseCase> {
                followMapperListDefinition
            }
        }

        thisScopeModule.scope<Analysis2Fragment> {
            scoped<ActionReviewUseCase> {
                actionReviewDefinition
            }
            scoped<GetCountByStatus> {
                analysisCountByStatusDefinition
            }
            scoped<WeeklyProgressUseCase> {
                analysisWeeklyProgressDefinition
            }
        }

        thisScopeModule.scope<IdeaDetailFragment> {
            scoped<ConeGetUseCase> {
                detailConeGetDefinition
            }
            scoped<GetOneIdeaUseCase> {
                detailOneIdeaDefinition
            }
            scoped<DeleteIdeaUseCase> {
                detailDeleteIdeaDefinition
            }
            scoped<FollowIdeaUseCase> {
                detailFollowIdeaDefinition
            }
            scoped<SaveActionProgressUseCase> {
                detailSaveProgressDefinition
            }
        }

        thisScopeModule.scope<IdeaListFragment> {
            scoped<IdeaListUseCase> {
                listIdeaListDefinition
            }
            // GetOneIdeaUseCase is declared in three scopes. Changing its construction here
            // affects only IdeaListFragment.
            scoped<GetOneIdeaUseCase> {
                listOneIdeaDefinition
            }
        }

        thisScopeModule.scope<NewIdeaActivity> {
            scoped<GetOneIdeaUseCase> {
                newIdeaOneIdeaDefinition
            }
            scoped<DeleteActionUseCase> {
                newIdeaDeleteActionDefinition
            }
            scoped<DeleteIdeaUseCase> {
                newIdeaDeleteIdeaDefinition
            }
            scoped<FollowIdeaUseCase> {
                newIdeaFollowIdeaDefinition
            }
            scoped<RestoreIdeaUseCase> {
                newIdeaRestoreDefinition
            }
            scoped<SpringGetUseCase> {
                newIdeaSpringGetDefinition
            }

        }

        thisScopeModule.scope<InAndExportActivity> {
            scoped<DataExportUseCase> {
                exportDataDefinition
            }
            scoped<DataImportUseCase> {
                importDataDefinition
            }
        }

        // Delete-all and the two migration use cases are unscoped factories, so callers can
        // resolve them without holding a screen scope.
        thisScopeModule.factory<DeleteAllIdeaUseCase> {
            deleteAllIdeaDefinition
        }

        thisScopeModule.factory<MigrateOldIdeaDataUseCase> {
            migrateOldIdeaDataDefinition
        }

        thisScopeModule.factory<MigrateOldActionsUseCase> {
            migrateOldActionsDefinition
        }
    }
}
