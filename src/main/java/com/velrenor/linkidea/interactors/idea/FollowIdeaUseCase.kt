/*
 * Wraps the idea repository's follow operations: following and unfollowing an idea by id, checking
 * whether it is followed, and counting followed ideas.
 */
package com.velrenor.linkidea.interactors.idea

import com.velrenor.linkidea.data.idea.IdeaDataRepository

class FollowIdeaUseCase constructor(private val repository: IdeaDataRepository) {
    suspend fun follow(id: Long): Boolean {
        return repository.follow(id)
    }

    suspend fun unfollow(id: Long){
        repository.unfollow(id)
    }

    suspend fun isFollow(id: Long): Boolean{
        return repository.isFollow(id)
    }

    suspend fun getFollowCount(): Int {
        return repository.getFollowCount()
    }
}
