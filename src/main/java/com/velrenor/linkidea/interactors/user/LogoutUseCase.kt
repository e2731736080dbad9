/*
 * Logs a user out via the repository; a null user throws rather than yielding a failed Result.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

class LogoutUseCase(private val repo: UserDataRepository) {

    suspend operator fun invoke(user: User?): Result<Unit> = repo.logout(user!!)
}
