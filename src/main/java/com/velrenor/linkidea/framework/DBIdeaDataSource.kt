/*
 * Stores and queries ideas and their follow records in two ObjectBox boxes as the IdeaDataSource
 * implementation. The class is its own LifecycleOwner, held in RESUMED, so its observer on
 * ObjectBox.store swaps in fresh boxes whenever a store is published. Each data method reads the
 * nullable box fields at call time. Until a store arrives, reads return empty lists, zero counts
 * or a blank Idea, and writes do nothing. Migration copies the old store's records into the
 * current boxes through newIdea and newIdeaFollow, then empties the old boxes.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.idea.IdeaDataSource
import com.velrenor.linkidea.data.param.IdeaListParam
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaFollow
import com.velrenor.linkidea.domain.IdeaFollow_
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.Idea_
import com.velrenor.linkidea.domain.IdeaStatus
import com.velrenor.linkidea.interactors.idea.IdeaCount
import com.velrenor.linkidea.interactors.idea.Quadruple
import io.objectbox.Box
import java.util.Date

class DBIdeaDataSource : IdeaDataSource, LifecycleOwner {
    /**
     * The registry belongs to this instance and is never moved past RESUMED, so the store
     * observation lasts as long as the object does.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var ideaBox: Box<Idea>? = null
    private var followBox: Box<IdeaFollow>? = null

    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry

    init {
        // The owner is made active before observe is called, so the observer is registered against
        // a resumed owner.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        ObjectBox.store.observe(this) { boxStore ->
            ideaBox = boxStore?.boxFor(Idea::class.java)
            followBox = boxStore?.boxFor(IdeaFollow::class.java)
        }
    }

    /**
     * Ideas are migrated before follows. If a step's new box is not available yet, that step
     * returns before reading or clearing its old box.
     */
    override suspend fun migrateOldIdeaData(): Result<Unit> = getResult {
        // 迁移旧版本的数据
        migrateIdea((ObjectBox.oldStore.boxFor(Idea::class.java)))
        migrateFollow(ObjectBox.oldStore.boxFor(IdeaFollow::class.java))
    }

    private fun migrateIdea(oldBox: Box<Idea>) {
        // 将旧版的数据迁移到新版本
        val box = ideaBox ?: return
        // Old records are cleared only after put returns, so if put throws, the old box keeps its
        // data.
        val allData = oldBox.query().build().find()
        val newData = allData.map { it.newIdea() }
        box.put(newData)
        oldBox.removeAll()
    }

    private fun migrateFollow(oldBox: Box<IdeaFollow>) {
        // 将旧版数据迁移到新版本中
        val box = followBox ?: return
        val allData = oldBox.query().build().find()
        val newData = allData.map { it.newIdeaFollow() }
        box.put(newData)
        oldBox.removeAll()
    }

    /**
     * Returns the id that put assigned, or 0 when no box is available.
     */
    override suspend fun add(idea: Idea): Long = ideaBox?.put(idea) ?: 0

    override suspend fun remove(idea: Idea) {
        ideaBox?.remove(idea)
    }

    override suspend fun remove(id: Long) {
        ideaBox?.remove(id)
    }

    override suspend fun removeAll() {
        ideaBox?.removeAll()
        followBox?.removeAll()
    }

    override suspend fun update(idea: Idea) {
        ideaBox?.put(idea)
    }

    override suspend fun getAll(): List<Idea> = ideaBox?.all ?: emptyList()

    override suspend fun getAllCount(): Triple<Long, Long, Long> {
        return Triple(
            first = countByType(IdeaType.Ideal.type), // 创意数量
            second = countByType(IdeaType.Dream.type), // 梦想数量
            third = countByType(IdeaType.Fantasize.type) // 幻想数量
        )
    }

    private fun countByType(type: Int): Long {
        return ideaBox?.query()?.equal(Idea_.type, type.toLong())?.build()?.count() ?: 0
    }

    override suspend fun getCountByStatus(): IdeaCount {
        return IdeaCount(
            notStart = countByStatus(IdeaStatus.NOT_START.toLong()),
            complete = countByStatus(IdeaStatus.COMPLETE.toLong()),
            doing = countByStatus(IdeaStatus.DOING.toLong()),
            abandon = countByStatus(IdeaStatus.ABANDON.toLong()),
        )
    }

    private fun countByStatus(status: Long): Long = ideaBox?.query()?.equal(Idea_.status, status)?.build()?.count() ?: 0

    /**
     * An unknown id yields a fresh default Idea instead of null.
     */
    override suspend fun getOne(ideaId: Long): Idea = ideaBox?.get(ideaId) ?: Idea()

    override suspend fun list(param: IdeaListParam): List<Idea> {
        return ideaBox?.let {
            val query = it.query()
                .equal(Idea_.type, param.type.type.toLong())
            // A status of 0 or less means no status filter. For example, status 2 adds AND status
            // == 2 to the type condition.
            if (param.status > 0) {
                query.and().equal(Idea_.status, param.status.toLong())
            }
            // Paging skips offset matches and returns at most count. For example, offset 20 and
            // count 10 gives matches 21 to 30.
            query.build()?.find(param.offset.toLong(), param.count.toLong())
        } ?: emptyList()
    }

    override suspend fun follow(ideaId: Long): Boolean {
        // 先查询下数量
        val followCount = followBox?.count()
        // Following is refused once 3 or more follow records exist.
        if (followCount != null && followCount >= 3L) {
            return false
        }
        val follow = followBox?.put(
            IdeaFollow(
                0,
                ideaId,
                Date(),
            )
        )
        return follow != null
    }

    override suspend fun unfollow(ideadId: Long) {
        val follow =
            followBox?.query()?.equal(IdeaFollow_.ideaId, ideadId)?.build()?.findFirst() ?: return
        followBox?.remove(follow)
    }

    override suspend fun isFollowed(ideaId: Long): Boolean {
        val follow =
            followBox?.query()?.equal(IdeaFollow_.ideaId, ideaId)?.build()?.count() ?: 0
        return follow > 0
    }

    override suspend fun restore(idea: Idea) {
        ideaBox?.put(idea)
    }

    override suspend fun getFollowList(): List<Idea> {
        val ids = mutableListOf<Long>()
        followBox?.all?.forEach {
            ids.add(it.ideaId)
        }
        // The ids come in the follow box's order, and the ideas are fetched by those ids in a
        // single call.
        return ideaBox?.get(ids) ?: emptyList()
    }

    override suspend fun getFollowCount(): Int = followBox?.count()?.toInt() ?: 0

    override suspend fun getWeeklyData(start: Date, end: Date): Quadruple<Long, Long, Long, Long> {
        // Created ideas are counted by time. The other three counts use updateTime, so the
        // complete and give-up counts are subsets of the update count.
        val createCount =
            ideaBox?.query()?.between(Idea_.time, start, end)?.build()?.count() ?: 0
        val completeCount =
            ideaBox?.query()
                ?.between(Idea_.updateTime, start, end)?.and()
                ?.equal(Idea_.status, IdeaStatus.COMPLETE.toLong())
                ?.build()?.count() ?: 0
        val updateCount =
            ideaBox?.query()?.between(Idea_.updateTime, start, end)?.build()?.count() ?: 0
        val giveupCount = ideaBox?.query()?.between(Idea_.updateTime, start, end)
            ?.and()
            ?.equal(Idea_.status, IdeaStatus.ABANDON.toLong())?.build()
            ?.count() ?: 0
        return Quadruple(createCount, completeCount, updateCount, giveupCount)
    }

    override suspend fun getFollowItem(): List<IdeaFollow> = followBox?.all ?: emptyList()

    override fun import(ideaList: List<Idea>) {
        // Existing contents are cleared first, so an import replaces the box rather than merging
        // into it.
        ideaBox?.removeAll()
        ideaBox?.put(ideaList)
    }

    override fun importFollow(followList: List<IdeaFollow>) {
        followBox?.removeAll()
        followBox?.put(followList)
    }
}
