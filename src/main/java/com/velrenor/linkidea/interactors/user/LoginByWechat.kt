/*
 * Logs in with a WeChat code, toasting the error message on failure and passing the repository's
 * Result back unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.LoginResult

class LoginByWechat(private val repo: UserDataRepository) {

    suspend operator fun invoke(code: String?): Result<LoginResult> {
        // A null code throws here, before any repository call.
        val result = repo.loginByWechat(code!!)
        result.exceptionOrNull()?.also { error ->
            toast(error.localizedMessage)
        }
        return result
    }

}
