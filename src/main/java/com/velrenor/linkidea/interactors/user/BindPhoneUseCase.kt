/*
 * Binds a phone number with its country code and verification code through the user repository. A
 * failure shows its localized message in a toast, and the Result is returned unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.LoginResult

class BindPhoneUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(phone: String, countryCode: String, vcode: String): Result<LoginResult> {
        val result = repo.bindPhone(phone, countryCode, vcode)
        result.exceptionOrNull()?.let { toast(it.localizedMessage) }
        return result
    }
}
