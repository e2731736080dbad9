/*
 * Base for screens that need a current user: onCreate reads the shared user LiveData and closes
 * the screen when it is empty, and by default registers on the EventBus so a logout event also
 * closes it. The activity is its own main-thread coroutine scope, in which refreshCurrentUser runs
 * refreshUserFlow to fetch, save and show progress for fresh user info.
 */
package com.velrenor.linkidea.presenter

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

import com.nordania.baseui.showProgress
import com.nordania.baseui.toast
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
import com.velrenor.linkidea.presenter.broadcast.UserLogoutEvent

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get

abstract class BaseUserActivity : BaseActivity(), CoroutineScope {
    /**
     * Assigned in onCreate; reading it, or hasUserInfo, before then throws because it is lateinit.
     */
    protected lateinit var currentUser: LiveData<User?>
    /**
     * Resolved from Koin on first access; the synchronized lazy resolves it once even if first
     * read from several threads.
     */
    protected val refreshUserInfo: RefreshUserInfoUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RefreshUserInfoUseCase>() }
    protected val globalCurrentUserLiveData: GlobalCurrentUserLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GlobalCurrentUserLiveData>() }
    protected val saveUserInfoUseCase: SaveUserUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SaveUserUseCase>() }
    protected val hasUserInfo: Boolean
        get() = currentUser.value != null
    /**
     * 是否接收用户登出广播，true则会接受广播
     */
    protected open val observeLogoutEvent = true

    /**
     * A single Job per activity, cancelled in onDestroy, so coroutines started by launch stop with
     * the screen.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUser = globalCurrentUserLiveData.invoke()
        // finish() does not end onCreate, so the EventBus registration below still runs for a
        // missing user.
        if (currentUser.value == null) {
            toast("获取当前用户信息错误")
            finish()
        }
        if (observeLogoutEvent){
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: UserLogoutEvent) {
        finish()
    }

    /**
     * Returns the launched Job; the default showProgress=true with a null title shows the
     * dialog_waiting text.
     */
    protected open fun refreshCurrentUser(showProgress: Boolean = true, @StringRes title: Int? = null) =
        launch { refreshUserFlow(showProgress, title) }

    protected suspend fun refreshUserFlow(showProgress: Boolean = true, @StringRes title: Int? = null) {
        val dialog =
            if (showProgress) showProgress(title ?: R.string.dialog_waiting)
            else null

        // A failed refresh throws from getOrThrow inside the flow, the empty catch drops it so
        // saveUserInfoUseCase is not called, and onCompletion dismisses the dialog after success,
        // failure or cancellation.
        flow { emit(refreshUserInfo.invoke().getOrThrow()) }
            .catch { }
            .onCompletion { dialog?.dismiss() }
            .collect { user ->
                saveUserInfoUseCase.invoke(user)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here also cancels a running refreshUserFlow, whose onCompletion then
        // dismisses its dialog.
        coroutineContext.cancel()
        EventBus.getDefault().unregister(this)
    }
}
