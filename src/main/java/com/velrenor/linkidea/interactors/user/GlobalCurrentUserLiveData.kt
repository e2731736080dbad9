/*
 * Exposes the repository's LiveData of the current user through an invoke operator; its value type
 * allows null.
 */
package com.velrenor.linkidea.interactors.user

import androidx.lifecycle.LiveData
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.domain.User

class GlobalCurrentUserLiveData(
    private val repo: UserDataRepository
) {

    operator fun invoke(): LiveData<User?> {
        return repo.globalCurrentUserLiveData()
    }
}
