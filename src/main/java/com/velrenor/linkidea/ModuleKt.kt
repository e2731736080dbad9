/*
 * Wires the app's layers into Koin modules, one per feature: each registers a data-source
 * implementation under its interface type, a repository built on it, and use cases built on that
 * repository. Data sources and repositories are singles, so every consumer shares one instance,
 * while use cases are factories or scoped definitions. Constructor arguments come from get(),
 * which Koin resolves by parameter type when the instance is first created. Declaration order
 * inside a module therefore does not matter, but the module holding each dependency must be
 * loaded.
 */
package com.velrenor.linkidea

import com.velrenor.linkidea.data.hobby.HobbyDataSource
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataSource
import com.velrenor.linkidea.data.idea.IdeaRepository
import com.velrenor.linkidea.data.partdata.PartDataDataSource
import com.velrenor.linkidea.data.partdata.PartDataRepository
import com.velrenor.linkidea.data.status.AndroidVersionDataSource
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.data.treehole.TreeHoleDataSource
import com.velrenor.linkidea.data.treehole.TreeHoleRepository
import com.velrenor.linkidea.data.user.UserDataSource
import com.velrenor.linkidea.data.user.UserRepository
import com.velrenor.linkidea.framework.AndroidVersionSource
import com.velrenor.linkidea.framework.DbHobbySource
import com.velrenor.linkidea.framework.DbIdeaSource
import com.velrenor.linkidea.framework.DbPartDataSource
import com.velrenor.linkidea.framework.DbTreeHoleSource
import com.velrenor.linkidea.framework.DbUserSource
import com.velrenor.linkidea.interactors.hobby.AllHobby
import com.velrenor.linkidea.interactors.hobby.DeleteHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.FindActiveHobby
import com.velrenor.linkidea.interactors.hobby.HobbyCount
import com.velrenor.linkidea.interactors.hobby.LoadHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.NewHobbyUseCase
import com.velrenor.linkidea.interactors.hobby.RemoveRecord
import com.velrenor.linkidea.interactors.hobby.SaveHobby
import com.velrenor.linkidea.interactors.idea.IdeaCount
import com.velrenor.linkidea.interactors.idea.LoadIdeaUseCase
import com.velrenor.linkidea.interactors.idea.SaveIdeaUseCase
import com.velrenor.linkidea.interactors.partdata.PartIdeaCount
import com.velrenor.linkidea.interactors.status.LoadStatusUseCase
import com.velrenor.linkidea.interactors.treehole.LoadTreeHoleUseCase
import com.velrenor.linkidea.interactors.treehole.NewTreeHoleUseCase
import com.velrenor.linkidea.interactors.user.CurrentUser
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ideaModule: Module = module {
    // The type argument binds DbIdeaSource under IdeaDataSource, so a constructor expecting that
    // interface finds it only through this binding.
    single<IdeaDataSource> {
        DbIdeaSource()
    }
    single {
        IdeaRepository(get())
    }
    // A factory builds a new use case on each request, and every one of them wraps the same single
    // repository.
    factory {
        LoadIdeaUseCase(get())
    }
    factory {
        SaveIdeaUseCase(get())
    }
    factory {
        IdeaCount(get())
    }
}

val statusModule: Module = module {
    single<AndroidVersionDataSource> {
        AndroidVersionSource()
    }
    single {
        StatusRepository(get())
    }
    factory {
        LoadStatusUseCase(get())
    }
}

val partDataModule: Module = module {
    single<PartDataDataSource> {
        DbPartDataSource()
    }
    single {
        PartDataRepository(get())
    }
    factory {
        PartIdeaCount(get())
    }
}

val userModule: Module = module {
    single<UserDataSource> {
        DbUserSource()
    }
    single {
        UserRepository(get())
    }
    factory {
        CurrentUser(get())
    }
}

val treeHoleModule: Module = module {
    single<TreeHoleDataSource> {
        DbTreeHoleSource()
    }
    single {
        TreeHoleRepository(get())
    }
    factory {
        NewTreeHoleUseCase(get())
    }
    factory {
        LoadTreeHoleUseCase(get())
    }
}

val hobbyModule: Module = module {
    single<HobbyDataSource> {
        DbHobbySource()
    }
    single {
        HobbyRepository(get())
    }
    // Use cases live in per-screen scopes and share the single repository
    scope(named("newHobby")) {
        scoped {
            NewHobbyUseCase(get())
        }
        scoped {
            LoadHobbyUseCase(get())
        }
    }
    scope(named("hobbyCount")) {
        scoped {
            HobbyCount(get())
        }
    }
    scope(named("allHobby")) {
        scoped {
            AllHobby(get())
        }
    }
    // All three use cases resolved from one open "hobbyRecord" scope share that scope's lifetime.
    scope(named("hobbyRecord")) {
        scoped {
            FindActiveHobby(get())
        }
        scoped {
            SaveHobby(get())
        }
        scoped {
            RemoveRecord(get())
        }
    }
    // LoadHobbyUseCase is also declared under "newHobby". Because the two definitions sit under
    // different qualifiers they do not clash, and each scope holds a separate instance.
    scope(named("hobbyDetail")) {
        scoped {
            LoadHobbyUseCase(get())
        }
        scoped {
            DeleteHobbyUseCase(get())
        }
    }
}
