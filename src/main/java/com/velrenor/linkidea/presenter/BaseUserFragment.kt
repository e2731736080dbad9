/*
 * Gives fragments that show the logged-in user a shared way to read and refresh that user.
 * onCreate takes the user LiveData from the injected global source. refreshCurrentUser runs on the
 * fragment's own main-thread scope: it reloads user info, saves the result and closes an optional
 * progress dialog. onDestroy cancels the scope, which stops any refresh still running.
 */
package com.velrenor.linkidea.presenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.nordania.baseui.showProgress
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.interactors.user.GlobalCurrentUserLiveData
import com.velrenor.linkidea.interactors.user.RefreshUserInfoUseCase
import com.velrenor.linkidea.interactors.user.SaveUserUseCase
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
import org.koin.android.ext.android.inject

/**
 * 有使用登陆用户信息的界面, 继承此基类
 */
abstract class BaseUserFragment : Fragment(), CoroutineScope {

    protected val refreshUserInfo : RefreshUserInfoUseCase by inject()

    protected val globalCurrentUserLiveData : GlobalCurrentUserLiveData by inject()

    protected val saveUserInfoUseCase : SaveUserUseCase by inject()

    /**
     * Assigned only in onCreate, so reading it or hasUserInfo before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentUser : LiveData<User?>

    /**
     * One Job per fragment, so the cancel in onDestroy stops every coroutine launched here.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    protected val hasUserInfo : Boolean
        get() = currentUser.value != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUser = globalCurrentUserLiveData()
    }

    protected open fun refreshCurrentUser(isShowProgress :Boolean = true, title:Int? = null) = launch{
        // title is a string resource id; when it is null, the default waiting text is used.
        val dialog = if (isShowProgress) {requireActivity().showProgress(title?:R.string.dialog_waiting)} else null
        flow{
            emit(refreshUserInfo().getOrThrow())
        }.catch {  }
            .onCompletion { dialog?.dismiss() }
            .collect {
                saveUserInfoUseCase(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
    }

}
