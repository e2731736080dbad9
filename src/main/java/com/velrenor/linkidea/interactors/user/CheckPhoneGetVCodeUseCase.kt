/*
 * Requests a verification code of type CheckPhone through the inherited repo. Any failure is shown
 * in a toast, and the Result is returned unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.framework.VCodeType

class CheckPhoneGetVCodeUseCase(repo: UserDataRepository) : GetVCodeUseCase(repo) {
    override suspend operator fun invoke(phone: String, countryCode: String): Result<Unit> {
        val result = repo.getVCode(phone, countryCode, VCodeType.CheckPhone)
        result.exceptionOrNull()?.let { toast(it.localizedMessage) }
        return result
    }
}
