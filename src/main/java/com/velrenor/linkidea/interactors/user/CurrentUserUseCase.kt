/*
 * Returns whatever user the repository reports as current, null included, without any toast.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

//获取当前用户
class CurrentUserUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(): User? = repo.currentUser()
}
