/*
 * Refreshes the user from the repository and picks a toast by error type before returning the
 * Result unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.google.gson.JsonParseException
import com.velrenor.linkidea.R
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.util.HttpResponseException

/**
 * 更新用户数据至最新
 */
class RefreshUserInfoUseCase(
    private val repo: UserDataRepository) {

    suspend operator fun invoke(): Result<User> {
        val result = repo.refreshUser()
        // HTTP errors show the server's msg, JSON parse errors a string resource, and anything
        // else a fixed message saying the user data refresh failed.
        result.exceptionOrNull()?.also { err ->
            when (err) {
                is HttpResponseException -> toast(err.msg)
                is JsonParseException -> toast(R.string.data_parse_error)
                else -> toast("刷新用户数据失败")
            }
        }

        return result
    }

}
