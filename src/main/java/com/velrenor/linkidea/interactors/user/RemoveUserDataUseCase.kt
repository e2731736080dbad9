/*
 * Removes the given user's data through the repository; a null user throws NullPointerException
 * before any call.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

class RemoveUserDataUseCase(private val repo: UserDataRepository) {

    suspend operator fun invoke(user: User?): Result<Unit> {
        return repo.removeUserData(user!!)
    }
}
