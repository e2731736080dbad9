/*
 * Forwards each user account call to the injected source without adding logic. Only
 * globalCurrentUserLiveData is non-suspending, so it can be called outside a coroutine. saveUser
 * alone drops the source's return value, because it uses a block body.
 */
package com.velrenor.linkidea.data.user

import com.velrenor.linkidea.domain.LoginResult
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.framework.VCodeType

class UserDataRepository(
    private val source: UserDataSource
) {

    fun globalCurrentUserLiveData() = source.globalCurrentUserLiveData()

    suspend fun currentUser() = source.currentUser()

    suspend fun refreshUser() = source.refreshUser()

    /**
     * The block body makes this return Unit whatever the source returns.
     */
    suspend fun saveUser(user: User) {
        source.saveUser(user)
    }

    suspend fun changeUserData(user: User) =
        source.changeUserData(user)

    suspend fun logout(user: User) = source.logout(user)

    suspend fun removeUserData(user: User) = source.removeUserData(user)

    /**
     * Callers that omit type get VCodeType.Other; verifyCode has no such default and needs the
     * type stated.
     */
    suspend fun getVCode(
        phone: String,
        countryCode: String,
        type: VCodeType = VCodeType.Other
    ) = source.getVCode(phone, countryCode, type)

    suspend fun login(phone: String, countryCode: String, vcode: String): Result<LoginResult> =
        source.login(phone, countryCode, vcode)

    suspend fun loginByWechat(code: String) = source.loginByWechat(code)

    suspend fun verifyCode(phone: String, countryCode: String, vcode: String, type: VCodeType): Result<Unit> =
        source.verifyCode(phone, countryCode, vcode, type)

    suspend fun bindPhone(phone: String, countryCode: String, vcode: String): Result<LoginResult> =
        source.bindPhone(phone, countryCode, vcode)

    suspend fun uploadPushToken(userId: String, token: String) =
        source.uploadPushToken(userId, token)
    
}
