/*
 * Adds a hobby through the repository and passes back its Result, so callers see any failure.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class NewHobbyUseCase(private val repository: HobbyRepository) {

    suspend operator fun invoke(hobby: Hobby): Result<Unit> {
        return repository.add(hobby)
    }
}
