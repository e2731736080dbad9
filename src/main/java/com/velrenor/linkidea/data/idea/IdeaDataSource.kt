/*
 * Declares the storage operations that IdeaDataRepository delegates to: counts, paged listing,
 * add, update, remove, follow state, restore and bulk import or export of ideas and follow
 * records. All but import and importFollow are suspend functions. Those two are plain calls that
 * block the caller until they finish.
 */
package com.velrenor.linkidea.data.idea

import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaFollow
import com.velrenor.linkidea.interactors.idea.IdeaCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import java.util.Date

/**
 * 本地Idea的数据操作接口
 */
interface IdeaDataSource {

    suspend fun migrateOldIdeaData(): Result<Unit>

    suspend fun getOne(ideaId: Long): Idea

    suspend fun getAllCount(): Triple<Long, Long, Long>

    suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long>

    suspend fun getCountByStatus(): IdeaCount

    suspend fun list(param: IdeaListParam): List<Idea>

    /**
     * The returned Long is what the repository's saveIdea hands back.
     */
    suspend fun add(idea: Idea): Long

    suspend fun update(idea: Idea)

    suspend fun remove(idea: Idea)

    suspend fun remove(id: Long)

    suspend fun removeAll()

    suspend fun follow(ideaId: Long): Boolean

    suspend fun unfollow(ideaId: Long)

    suspend fun isFollowed(ideaId: Long): Boolean

    suspend fun restore(idea: Idea)

    suspend fun getFollowList(): List<Idea>

    suspend fun getFollowCount(): Int

    suspend fun getAll(): List<Idea>

    fun import(ideaList: List<Idea>)

    fun importFollow(followList: List<IdeaFollow>)

    suspend fun getFollowItem(): List<IdeaFollow >
}
