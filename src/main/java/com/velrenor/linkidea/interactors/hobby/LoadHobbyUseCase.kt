/*
 * Loads one hobby by id from the repository, yielding null when it has none.
 */
package com.velrenor.linkidea.interactors.hobby

import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.domain.Hobby

class LoadHobbyUseCase(private val rep: HobbyRepository) {

    suspend operator fun invoke(hobbyId: Long): Hobby? {
        return rep.get(hobbyId)
    }

}
