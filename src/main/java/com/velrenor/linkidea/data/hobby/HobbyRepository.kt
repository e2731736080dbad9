/*
 * A thin pass-through over HobbyDataSource. Each method forwards its arguments unchanged and hands
 * back the data source's result as is. The class holds no state besides the data source reference.
 */
package com.velrenor.linkidea.data.hobby

import com.velrenor.linkidea.domain.Hobby
import com.velrenor.linkidea.domain.HobbyRecord

class HobbyRepository(private val dataSource: HobbyDataSource) {

    suspend fun add(hobby: Hobby): Result<Unit> {
        return dataSource.addHobby(hobby)
    }

    /**
     * The defaults match the data source's own (0 and 10). Both are always passed on explicitly,
     * so the data source's defaults never apply through this path.
     */
    suspend fun findActiveHobbyList(from: Int = 0, count: Int = 10): Result<List<Hobby>> {
        return dataSource.findActiveHobbyList(from, count)
    }

    suspend fun allHobby(): Result<List<Hobby>> {
        return dataSource.allHobby()
    }

    suspend fun hobbyCount(): Result<Int> {
        return dataSource.hobbyCount()
    }

    suspend fun allRecord(): Result<List<HobbyRecord>> {
        return dataSource.allRecord()
    }

    /**
     * Forwards to saveHobbyAndRecords, not addHobby, which is what add uses.
     */
    suspend fun saveHobby(hobby: Hobby): Result<Unit> {
        return dataSource.saveHobbyAndRecords(hobby)
    }

    /**
     * Calls removeRecord on the data source.
     */
    suspend fun deleteRecord(record: HobbyRecord): Result<Unit> {
        return dataSource.removeRecord(record)
    }

    suspend fun get(hobbyId: Long): Hobby? {
        return dataSource.get(hobbyId)
    }

    /**
     * Returns nothing and has no Result, so the caller gets no failure value back.
     */
    suspend fun delete(hobby: Hobby) {
        dataSource.delete(hobby)
    }

    fun import(hobbyList: List<Hobby>) {
        dataSource.import(hobbyList)
    }

    fun importRecord(hobbyRecordList: List<HobbyRecord>) {
        dataSource.importRecord(hobbyRecordList)
    }
}
