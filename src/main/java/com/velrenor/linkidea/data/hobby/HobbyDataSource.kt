/*
 * Declares storage for hobbies and their records. Most calls wrap their outcome in a Result, but
 * get, delete and the two import methods return a plain value or nothing. import and importRecord
 * are the only non-suspending methods, so they run on the caller's thread.
 */
package com.velrenor.linkidea.data.hobby

import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord

interface HobbyDataSource {
    suspend fun addHobby(hobby: Hobby): Result<Unit>

    suspend fun addRecord(hobbyRecord: HobbyRecord): Result<Unit>

    /**
     * Paged query of active hobbies; by default starts at offset 0 and returns up to 10
     */
    suspend fun findActiveHobbyList(from: Int = 0, count: Int = 10): Result<List<Hobby>>

    suspend fun allHobby(): Result<List<Hobby>>

    suspend fun hobbyCount(): Result<Int>

    suspend fun allRecord(): Result<List<HobbyRecord>>

    suspend fun saveHobbyAndRecords(hobby: Hobby): Result<Unit>

    suspend fun removeRecord(hobbyRecord: HobbyRecord): Result<Unit>

    suspend fun deleteRecords(hobby: Hobby): Result<Unit>

    suspend fun deleteHobby(hobby: Hobby): Result<Unit>

    /**
     * The return type is nullable, and there is no Result here to carry an error.
     */
    suspend fun get(hobbyId: Long): Hobby?

    suspend fun delete(hobby: Hobby)

    fun import(hobbyList: List<Hobby>)

    fun importRecord(hobbyRecordList: List<HobbyRecord>)

    /**
     * This is the list counterpart of addRecord and reports failure the same way, through a
     * Result.
     */
    suspend fun saveRecords(hobbyRecords: List<HobbyRecord>): Result<Unit>

    /**
     * Get records for a single hobby
     */
    suspend fun getRecordList(hobbyId: Long): Result<List<HobbyRecord>>
}
