/*
 * Stores and reads TreeHole records in an ObjectBox box behind the TreeHoleDataSource interface.
 * The box field is filled by a store observer tied to this object's own lifecycle. Until that
 * observer has delivered a store, box is null, so every operation does nothing and the page query
 * yields an empty list. Each operation runs its work inside getResult to produce a Result.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.PaginationList
import com.velrenor.linkidea.data.treehole.TreeHoleDataSource
import com.velrenor.linkidea.domain.TreeHole
import com.velrenor.linkidea.domain.TreeHole_
import io.objectbox.Box

/**
 * 树洞本地数据源
 */
class DBTreeHoleDataSource : TreeHoleDataSource, LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var box: Box<TreeHole>? = null

    init {
        // The observer below is tied to this lifecycle, which is never moved to DESTROYED, so it
        // stays registered.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        ObjectBox.store.observe(this) {
            // A null store clears box, turning later operations into no-ops.
            box = it?.boxFor(TreeHole::class.java)
        }
    }

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    override suspend fun getLatestData(offset: Int, count: Int): Result<PaginationList<TreeHole>> {
        return getResult {
            // newest first from the query, then flipped back to ascending order
            box?.query()?.orderDesc(TreeHole_.id)
                ?.build()?.find(offset.toLong(), count.toLong())?.apply {
                    reverse()
                }.run {
                    // The second argument is this page's size, not the stored total.
                    PaginationList(this ?: listOf(), this?.size ?: 0, offset)
                }
        }
    }

    override suspend fun add(treeHole: TreeHole): Result<Unit> {
        return getResult {
            // ObjectBox put inserts when the id is 0 and overwrites otherwise, which is why update
            // uses put too.
            box?.put(treeHole)
        }
    }

    override suspend fun remove(treeHole: TreeHole): Result<Unit> {
        return getResult {
            box?.remove(treeHole)
        }
    }

    override suspend fun update(treeHole: TreeHole): Result<Unit> {
        return getResult {
            box?.put(treeHole)
        }
    }

    override suspend fun removeAll(): Result<Unit> {
        return getResult {
            box?.removeAll()
        }
    }
}
