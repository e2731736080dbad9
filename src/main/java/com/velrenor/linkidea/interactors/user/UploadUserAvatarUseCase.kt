/*
 * Passes an avatar file straight to UserAvatarRepository.upload and returns its Result as is.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserAvatarRepository
import java.io.File

// use case upload user avatar
class UploadUserAvatarUseCase(private val repo: UserAvatarRepository) {
    suspend operator fun invoke(file: File): Result<Unit> = repo.upload(file)
}
