/*
 * Maps a Unit input to the user's followed ideas. It loads them through FollowListUseCase and
 * exports each one, attaching its exported actions, and returns them as an ArrayList.
 */
package com.velrenor.linkidea.widget

import android.content.Context
import com.velrenor.linkidea.interactors.idea.FollowListUseCase
import com.velrenor.linkidea.presenter.setting.IdeaExport
import com.velrenor.linkidea.presenter.setting.export
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.get
import org.koin.core.scope.Scope

class FollowIdeaDataMapper(
): SuspendMap<Unit, ArrayList<IdeaExport>>, KoinScopeComponent {

    /**
     * DataProcess.dispatcher exposes this, so the mapping runs on the IO dispatcher.
     */
    override val processDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val scope: Scope = createScope()

    /**
     * scope is declared above and so is set first. The use case is resolved from it, then the
     * scope is closed at once, and only the resolved instance is kept.
     */
    val followList: FollowListUseCase = get<FollowListUseCase>().also { scope.close() }


    override suspend operator fun invoke(context: Context, input: Unit): ArrayList<IdeaExport> {

        // An ArrayList is built because putParcelableArrayListExtra accepts only ArrayList.
        return  ArrayList(followList.invoke().map { idea ->
            idea.export().also { exportIdea->
                    exportIdea.actions = idea.actionList.map { it.export() }.toMutableList()
                }
            })
    }

}
