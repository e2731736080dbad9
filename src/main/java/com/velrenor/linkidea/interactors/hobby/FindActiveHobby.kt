/*
 * Fetches a page of active hobbies from the repository; with no arguments it asks for 10 starting
 * at 0.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class FindActiveHobby(private val repository: HobbyRepository) {
    suspend operator fun invoke(from: Int = 0, count: Int = 10): Result<List<Hobby>> {
        return repository.findActiveHobbyList(from, count)
    }
}
