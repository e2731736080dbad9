/*
 * Verifies a code for the phone using VCodeType.ChangePhone, the same type
 * ChangePhoneGetVCodeUseCase requests it with. Failures are toasted, and the Result is passed back
 * unchanged.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.framework.VCodeType

class ChangePhoneVerifyCodeUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(phone: String, countryCode: String, vcode: String): Result<Unit> {
        val result = repo.verifyCode(phone, countryCode, vcode, VCodeType.ChangePhone)
        result.exceptionOrNull()?.let { toast(it.localizedMessage) }
        return result
    }
}
