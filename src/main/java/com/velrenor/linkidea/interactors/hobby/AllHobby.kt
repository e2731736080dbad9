/*
 * Fetches every hobby from the repository and passes its Result back unchanged.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class AllHobby(private val repository: HobbyRepository) {
    suspend operator fun invoke(): Result<List<Hobby>> {
        return repository.allHobby()
    }
}
