/*
 * Declares the Koin wiring for the tree hole feature: the data source, remote source and
 * repository are app-wide singletons, and each screen gets its own scope holding only the use
 * cases it may request. Use cases take their dependency through get(), which looks in the screen's
 * scope first and then falls back to the root definitions above.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.treehole.TreeHoleDataSource
import com.velrenor.linkidea.data.treehole.TreeHoleRemoteSource
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.interactors.treeHole.DeleteTreeHole
import com.velrenor.linkidea.interactors.treeHole.GetMyTreeHoleData
import com.velrenor.linkidea.interactors.treeHole.ListHotServerTreeHole
import com.velrenor.linkidea.interactors.treeHole.ListServerTreeHole
import com.velrenor.linkidea.interactors.treeHole.OOTreeHole
import com.velrenor.linkidea.interactors.treeHole.PostTreeHole
import com.velrenor.linkidea.interactors.treeHole.RmoveAllMyTreeHole
import com.velrenor.linkidea.interactors.treeHole.SendMyTreeHole
import com.velrenor.linkidea.interactors.treeHole.UpdateTreeHole
import com.velrenor.linkidea.interactors.treeHole.XXTreeHole
import com.velrenor.linkidea.presenter.status.NewStatusActivity
import com.velrenor.linkidea.presenter.treehole.CommunityFragment
import com.velrenor.linkidea.presenter.treehole.HotFragment
import com.velrenor.linkidea.presenter.treehole.MineFragment
import com.velrenor.linkidea.presenter.treehole.TreeHoleActivity
import org.koin.dsl.module

val treeHoleModule = module {
    // The definition objects are passed in by name, so these singles are created on first lookup
    // and reused afterwards.
    single<TreeHoleDataSource>(definition = TreeHoleDataSourceDefinition)
    single<TreeHoleRemoteSource>(definition = TreeHoleRemoteSourceDefinition)
    single<TreeHoleRepository>(definition = TreeHoleRepositoryDefinition)
    // factory builds a fresh use case on every request, so no instance is shared between lookups
    // even within one MineFragment scope.
    scope<MineFragment> {
        factory{ GetMyTreeHoleData(get()) }
        factory{SendMyTreeHole(get())}
        factory{UpdateTreeHole(get())}
        factory{DeleteTreeHole(get())}
        factory{PostTreeHole(get())}
    }
    scope<CommunityFragment>{
        factory{ListServerTreeHole(get())}
        factory<XXTreeHole>{ XXTreeHole(get()) }
        factory<OOTreeHole>{ OOTreeHole(get()) }
    }
    scope<HotFragment>{
        factory{ListHotServerTreeHole(get())}
        // Scoped definitions are visible only within their own scope, so HotFragment repeats
        // these.
        factory<XXTreeHole>{ XXTreeHole(get()) }
        factory<OOTreeHole>{ OOTreeHole(get()) }
    }
    scope<TreeHoleActivity> {
        factory{RmoveAllMyTreeHole(get())}
    }
    scope<NewStatusActivity>{
        // Unlike the factory in MineFragment's scope, scoped keeps one PostTreeHole per
        // NewStatusActivity scope and drops it when that scope closes.
        scoped { PostTreeHole(get()) }
    }
}
