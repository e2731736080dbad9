/*
 * Saves edited user data through the repository and gives feedback either way: an error toast on
 * failure, or a fixed success toast otherwise.
 */
package com.velrenor.linkidea.interactors.user

import com.nordania.baseui.toast
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

//修改用户数据
class ChangeUserUseCase(private val repo: UserDataRepository) {
    suspend operator fun invoke(user: User): Result<Unit> {
        val result = repo.changeUserData(user)
        result.exceptionOrNull()?.let { toast(it.localizedMessage) }
        // The failure toast above and this branch exclude each other, so each call shows exactly
        // one toast.
        if (result.isSuccess) {
            result.getOrThrow()
            toast("修改成功")
        }
        return result
    }
}
