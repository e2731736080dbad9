/*
 * Declares avatar fetch and upload, each reporting success or failure as a Kotlin Result value.
 */
package com.velrenor.linkidea.data.user

import com.velrenor.linkidea.domain.Avatar
import java.io.File

interface UserAvatarSource {
    suspend fun getAll(): Result<List<Avatar>>

    suspend fun upload(file: File): Result<Unit>
}
