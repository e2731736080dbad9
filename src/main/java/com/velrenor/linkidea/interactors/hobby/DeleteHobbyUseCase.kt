/*
 * Deletes the given hobby through the repository and returns nothing to the caller.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class DeleteHobbyUseCase(private val rep: HobbyRepository) {
    suspend operator fun invoke(hobby: Hobby) {
        rep.delete(hobby)
    }
}
