package com.velrenor.linkidea

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.LiveData
import com.nordania.baseui.Initilizer4BaseUI
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.PushHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class AppApplication : Application() {

    companion object {
        /** The signed-in user, shared by every screen; null after logout. */
        lateinit var currentUserLiveData: LiveData<User>
            private set
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        Initilizer4BaseUI.context = this
        Initilizer4BaseUI.debug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        KV.init(this)
        startKoin {
            androidContext(this@AppApplication)
            modules(
                userModule, module(moduleDeclaration = IdeaModuleDefinition), statusModule, hobbyModule,
                treeHoleModule, module(moduleDeclaration = PartDataModuleBlock)
            )
        }
        @Suppress("UNCHECKED_CAST")
        currentUserLiveData = GlobalContext.get().get<GlobalCurrentUserLiveData>()() as LiveData<User>
        // Each user has a database of their own, opened once the user is known (cold start or login).
        currentUserLiveData.observeForever { user ->
            if (user != null && ObjectBox.store.value == null) ObjectBox.init(this, user.userid)
        }
        PushHelper.preInit(this)
        PushHelper.init(this)
    }
}
