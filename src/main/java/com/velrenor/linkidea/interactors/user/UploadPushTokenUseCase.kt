/*
 * Forwards a user id and push token to UserDataRepository.uploadPushToken and returns that call's
 * Result directly.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository

class UploadPushTokenUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(userid: String, token: String): Result<Unit> {
        return repo.uploadPushToken(userid, token)
    }
}
