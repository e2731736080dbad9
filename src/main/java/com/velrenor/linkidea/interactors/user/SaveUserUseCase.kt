/*
 * Saves a user via the repository; a null user throws, and invoke returns no Result.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

class SaveUserUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(user: User?) {
        repo.saveUser(user!!)
    }
}
