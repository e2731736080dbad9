/*
 * Saves a hobby by handing it straight to the hobby repository and returning that repository's
 * Result unchanged.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class SaveHobby(private val repository: HobbyRepository) {
    suspend operator fun invoke(hobby: Hobby): Result<Unit> {
        return repository.saveHobby(hobby)
    }
}
