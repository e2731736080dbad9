/*
 * Declares the user account operations a data source supplies: requesting and checking
 * verification codes, phone or WeChat login, phone binding, logout, profile changes and push token
 * upload. Each call is a suspend function whose outcome is returned as a Kotlin Result. The
 * current user can be read once or observed through LiveData.
 */
package com.velrenor.linkidea.data.user

import androidx.lifecycle.LiveData
import com.velrenor.linkidea.domain.LoginResult
import com.velrenor.linkidea.domain.User
import com.velrenor.linkidea.framework.VCodeType

interface UserDataSource {

    /**
     * Both getVCode and verifyCode default type to VCodeType.Other, so callers pass it only when
     * they need another value.
     */
    suspend fun getVCode(
        phone: String,
        countryCode: String,
        type: VCodeType = VCodeType.Other,
    ): Result<Unit>

    suspend fun currentUser(): User?
    fun globalCurrentUserLiveData(): LiveData<User?>

    suspend fun refreshUser(): Result<User>

    suspend fun login(
        phone: String,
        countryCode: String,
        vcode: String,
    ): Result<LoginResult>

    suspend fun loginByWechat(code: String): Result<LoginResult>
    suspend fun logout(user: User): Result<Unit>
    suspend fun bindPhone(phone: String, countryCode: String, vcode: String): Result<LoginResult>
    suspend fun verifyCode(
        phone: String,
        countryCode: String,
        vcode: String,
        type: VCodeType = VCodeType.Other,
    ): Result<Unit>

    suspend fun changeUserData(user: User): Result<Unit>
    suspend fun removeUserData(user: User): Result<Unit>

    suspend fun uploadPushToken(userid: String, token: String): Result<Unit>

    suspend fun saveUser(user: User)
}
