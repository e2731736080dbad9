/*
 * Returns the list of followed ideas exactly as the idea repository's getFollowList supplies it.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.domain.Idea

class FollowListUseCase constructor(private val repository: IdeaDataRepository) {
    
    suspend operator fun invoke(): List<Idea> {
        return repository.getFollowList();
    }
}
