/*
 * Splits every repository avatar into two lists returned as an array; getOrThrow rethrows a
 * repository failure into the getResult block.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.user.UserAvatarRepository
import com.velrenor.linkidea.domain.Avatar
import com.velrenor.linkidea.domain.AvatarType

class GetAllUserAvatarUseCase(
    private val repo: UserAvatarRepository
) {

    suspend operator fun invoke(): Result<Array<List<Avatar>>> = getResult {
        val normalAvatars = ArrayList<Avatar>()
        val vipAvatars = ArrayList<Avatar>()
        repo.getAll().getOrThrow().forEach { a ->
            when (a.type) {
                // Index 0 holds normal avatars; any other type goes to index 1.
                AvatarType.normal -> normalAvatars.add(a)
                else -> vipAvatars.add(a)
            }
        }
        arrayOf(normalAvatars, vipAvatars)
    }
}
