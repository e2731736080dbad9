/*
 * Requests a verification code of type ChangePhone by overriding GetVCodeUseCase's invoke. A
 * failure's message is shown in a toast, and the Result is returned unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.framework.VCodeType

class ChangePhoneGetVCodeUseCase(repo: UserDataRepository) : GetVCodeUseCase(repo) {
    override suspend operator fun invoke(phone: String, countryCode: String): Result<Unit> {
        // The constructor parameter is not a property, so repo here is the one inherited from
        // GetVCodeUseCase.
        val result = repo.getVCode(phone, countryCode, VCodeType.ChangePhone)
        result.exceptionOrNull()?.let { toast(it.localizedMessage) }
        return result
    }
}
