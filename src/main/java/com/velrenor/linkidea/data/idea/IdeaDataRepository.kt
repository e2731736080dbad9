/*
 * Every method hands its call straight to the injected IdeaDataSource and returns that result
 * unchanged. Six write methods differ: saveIdea, both remove overloads, removeAll, follow and
 * unfollow first set the boolean "key_need_sync_to_server" to true in the store returned by
 * KV.user(). If KV.user() returns null, that write is skipped and the data source call still runs.
 * restore, import and importFollow change data without touching the flag.
 */
package com.velrenor.linkidea.data.idea

import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaFollow
import com.velrenor.linkidea.interactors.idea.IdeaCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import com.velrenor.linkidea.util.KV
import java.util.Date

/**
 * 本地Idea的数据仓库
 */
class IdeaDataRepository constructor(private val dataSource: IdeaDataSource) {

    suspend fun migrateOldIdeaData(): Result<Unit> {
        return dataSource.migrateOldIdeaData()
    }

    suspend fun getOne(ideaId: Long): Idea {
        return dataSource.getOne(ideaId)
    }

    suspend fun getIdeaCount(): Triple<Long, Long, Long> {
        return dataSource.getAllCount()
    }

    suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long> {
        return dataSource.getWeeklyData(start, end)
    }

    suspend fun getCountByStatus(): IdeaCount {
        return dataSource.getCountByStatus()
    }

    suspend fun saveIdea(oneIdea: Idea): Long {
        // The flag is written before the add, so it stays true even if dataSource.add throws.
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        // The Long id produced by the data source is returned to the caller as is.
        return dataSource.add(oneIdea)
    }

    suspend fun list(param: IdeaListParam): List<Idea> {
        return dataSource.list(param)
    }

    suspend fun remove(oneIdea: Idea) {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        return dataSource.remove(oneIdea)
    }

    suspend fun remove(id: Long) {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        return dataSource.remove(id)
    }

    suspend fun removeAll() {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        return dataSource.removeAll()
    }

    /**
     * The flag is set before the follow call, so it is true whichever Boolean dataSource.follow
     * returns.
     */
    suspend fun follow(id: Long): Boolean {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        return dataSource.follow(id)
    }

    suspend fun unfollow(id: Long) {
        KV.user()?.putBoolean("key_need_sync_to_server", true)
        return dataSource.unfollow(id)
    }

    suspend fun isFollow(id: Long): Boolean {
        return dataSource.isFollowed(id)
    }

    /**
     * Unlike remove, this write leaves the sync flag as it was.
     */
    suspend fun restore(idea: Idea) {
        return dataSource.restore(idea)
    }

    suspend fun getFollowList(): List<Idea> {
        return dataSource.getFollowList()
    }

    suspend fun getFollowCount(): Int {
        return dataSource.getFollowCount()
    }

    suspend fun getAll(): List<Idea> {
        return dataSource.getAll()
    }

    /**
     * import and importFollow are not suspend functions, so they run on the caller's thread.
     * Neither one sets the sync flag.
     */
    fun import(ideaList: List<Idea>) {
        dataSource.import(ideaList)
    }

    fun importFollow(followList: List<IdeaFollow>) {
        dataSource.importFollow(followList)
    }

    suspend fun getFollowItem(): List<IdeaFollow> {
        return dataSource.getFollowItem()
    }

}
