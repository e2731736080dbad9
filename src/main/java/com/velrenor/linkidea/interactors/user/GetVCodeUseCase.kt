/*
 * Requests a verification code for a phone and country code, toasting the error message when the
 * repository call fails, then returns that Result unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository

open class GetVCodeUseCase(val repo: UserDataRepository) {

    open suspend operator fun invoke(phone: String, countryCode: String): Result<Unit> {
        val result = repo.getVCode(phone, countryCode)
        result.exceptionOrNull()?.also { error ->
            toast(error.localizedMessage)
        }
        return result
    }
}
