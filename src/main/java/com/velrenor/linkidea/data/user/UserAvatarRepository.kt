/*
 * Passes avatar listing and uploading straight through to the injected source, unchanged.
 */
package com.velrenor.linkidea.data.user

import java.io.File

class UserAvatarRepository(
    private val src: UserAvatarSource
) {
    suspend fun getAll() = src.getAll()

    suspend fun upload(file: File) = src.upload(file)

}
