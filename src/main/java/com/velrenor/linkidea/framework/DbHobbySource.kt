/*
 * Stores hobbies and their records in ObjectBox behind HobbyDataSource. The class is its own
 * lifecycle owner so it can observe ObjectBox.store, and each emitted store replaces both boxes.
 * While a box is null, calls on it write nothing and return empty lists or zero. Most calls run
 * inside getResult to produce a Result. findActiveHobbyList pages hobbies and keeps those due
 * today. It then loads their records, marks overdue running hobbies incomplete and saves them, and
 * finally prunes stale unfinished records.
 */
package com.velrenor.linkidea.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.nordania.baseui.getResult
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.hobby.HobbyDataSource
import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.HobbyRecord_
import com.velrenor.linkidea.domain.HobbyStatus
import com.velrenor.linkidea.domain.Hobby_
import com.velrenor.linkidea.util.sameDay
import io.objectbox.Box
import io.objectbox.kotlin.boxFor
import java.util.Date

internal class DbHobbySource: HobbyDataSource, LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private var hobbyBox: Box<Hobby>? = null
    private var hobbyRecordBox: Box<HobbyRecord>? = null

    init {
        // The state is set before observing so the observer added next counts as active and
        // receives the store at once.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // A null store clears both boxes, so later reads return empty results rather than failing.
        ObjectBox.store.observe(this) {
            hobbyBox = it?.boxFor()
            hobbyRecordBox = it?.boxFor()
        }
    }


    override suspend fun addHobby(hobby: Hobby): Result<Unit> = getResult {
        hobbyBox?.put(hobby)
    }

    override suspend fun deleteHobby(hobby: Hobby): Result<Unit> = getResult {
        hobbyBox?.remove(hobby)
    }

    override suspend fun saveHobbyAndRecords(hobby: Hobby): Result<Unit> = getResult {
        hobbyBox?.put(hobby)
        // Records are written only when the hobby carries a record list.
        hobby.recordList?.let {
            hobbyRecordBox?.put(it)
        }
    }

    /**
     * 获取首页展示的hobby
     */
    override suspend fun findActiveHobbyList(from: Int, count: Int): Result<List<Hobby>> = getResult {
        // Without a box the query is skipped and an empty page is returned.
        val builder = hobbyBox?.query() ?: return@getResult emptyList()
        // find(offset, limit) pages newest first: from=20, count=10 yields the 21st to 30th newest
        // hobbies. The remindToday filter runs after paging, so a page can hold fewer than count.
        val list = builder.orderDesc(Hobby_.createTime)
            .build()
            .find(from.toLong(),count.toLong())

        return@getResult list
            .filter { it.remindToday() }
            .apply {
                forEach {
                    it.ensureParamsAndRecords {
                        // getOrThrow rethrows a failed record load, so the error leaves the
                        // getResult block instead of leaving the records empty.
                        getRecordList(it.id).getOrThrow()
                    }
                }
            }
            .apply {
                filter {
                    // A hobby whose time window has passed while today's status is still Doing is
                    // marked incomplete and persisted with its records.
                    !it.checkTimeValid() && it.todayStatus == HobbyStatus.Doing
                }.forEach {
                    it.incomplete()
                    saveHobbyAndRecords(it)
                }
            }
            .apply {
                checkHobbysRecords(list)
            }
    }


    private suspend fun checkHobbysRecords(hobbys: List<Hobby>) {
        val nowTime = Date()
        for (hobby in hobbys) {
            // Each record that is not done and not dated today is dropped both from the in-memory
            // list and from the store.
            hobby.recordList?.filter { !it.isDone && !it.date.sameDay(nowTime) }
                ?.forEach {
                    hobby.recordList?.remove(it)
                    removeRecord(it)
                }
                ?: break
        }
    }

    override suspend fun allHobby(): Result<List<Hobby>> = getResult {
        hobbyBox?.all ?: emptyList()
    }

    override suspend fun hobbyCount(): Result<Int> = getResult {
        hobbyBox?.count()?.toInt() ?: 0
    }

    override suspend fun allRecord(): Result<List<HobbyRecord>> = getResult {
        hobbyRecordBox?.all ?: emptyList()
    }

    override suspend fun getRecordList(hobbyId: Long): Result<List<HobbyRecord>> = getResult {
        // Matches records by hobbyId, and a hobby with no records yields an empty list.
        hobbyRecordBox?.query()?.equal(HobbyRecord_.hobbyId,hobbyId)?.build()?.find() ?: emptyList()
    }

    override suspend fun saveRecords(hobbyRecords: List<HobbyRecord>): Result<Unit> = getResult {
        hobbyRecordBox?.put(hobbyRecords)
    }

    override suspend fun addRecord(hobbyRecord: HobbyRecord): Result<Unit> = getResult {
        hobbyRecordBox?.put(hobbyRecord)
    }

    override suspend fun removeRecord(hobbyRecord: HobbyRecord): Result<Unit> = getResult {
        hobbyRecordBox?.remove(hobbyRecord)
    }

    override suspend fun deleteRecords(hobby: Hobby): Result<Unit> = getResult {
        // Removes every record of the hobby through one query delete.
        hobbyRecordBox?.query()?.equal(HobbyRecord_.hobbyId,hobby.id)?.build()?.remove()
    }

    override suspend fun get(hobbyId: Long): Hobby? {
        // Records and counts are filled as for the active list, so the detail screen can show them.
        return hobbyBox?.get(hobbyId)?.apply { ensureParamsAndRecords { getRecordList(hobbyId).getOrThrow() } }
    }

    override suspend fun delete(hobby: Hobby) {
        // Records are removed before the hobby itself.
        deleteRecords(hobby)
        hobbyBox?.remove(hobby)
    }

    override fun importRecord(hobbyRecordList: List<HobbyRecord>) {
        // Import replaces the whole record box, so an empty list leaves no records.
        hobbyRecordBox?.removeAll()
        hobbyRecordBox?.put(hobbyRecordList)
    }

    override fun import(hobbyList: List<Hobby>) {
        // Import replaces the whole hobby box in the same way as records.
        hobbyBox?.removeAll()
        hobbyBox?.put(hobbyList)
    }

}
