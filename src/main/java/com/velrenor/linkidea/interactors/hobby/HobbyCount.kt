/*
 * Asks the repository for the hobby count and returns its Result unchanged.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository

class HobbyCount(private val repository: HobbyRepository) {
    suspend operator fun invoke(): Result<Int> {
        return repository.hobbyCount()
    }
}
