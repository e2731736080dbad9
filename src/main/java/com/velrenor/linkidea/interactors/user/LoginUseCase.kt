/*
 * Logs in with phone, country code and verification code, toasting any error message and returning
 * the repository's Result as is.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.LoginResult

class LoginUseCase(private val repo: UserDataRepository) {

    suspend operator fun invoke(
        phone: String?,
        countryCode: String?,
        vcode: String?
    ): Result<LoginResult> {
        // Any null argument throws NullPointerException before the repository is called.
        val result = repo.login(phone!!, countryCode!!, vcode!!)
        result.exceptionOrNull()?.also { error ->
            toast(error.localizedMessage)
        }
        return result
    }
}
