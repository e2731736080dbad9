/*
 * Returns whatever repository.randomUseName() yields, suspending until that repository call
 * finishes.
 */
package com.velrenor.linkidea.interactors.user

import com.velrenor.linkidea.data.user.UserDataRepository

class GeneOneUseNameUseCase(private val repository: UserDataRepository) {
    suspend operator fun invoke(): String {
        return repository.randomUseName()
    }
}
