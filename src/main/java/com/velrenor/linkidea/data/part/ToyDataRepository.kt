/*
 * Passes toy reads and unlocks straight to a ToyDataSource, and adds two bulk helpers that flip
 * every toy in the locked or unlocked list one call at a time.
 */
package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Toy

class ToyDataRepository(
    private val dataSource: ToyDataSource
) {
    suspend fun getAll() = dataSource.getAll()
    suspend fun getAllUnlock() = dataSource.getAllUnlock()
    suspend fun getAllLock() = dataSource.getAllLock()
    suspend fun unlock(toy: Toy) = dataSource.unlock(toy)
    suspend fun removeAll() = dataSource.removeAll()
    //for test
    suspend fun test_unlockAllToy() {
        // A null list returns early and changes nothing.
        val lockedList = getAllLock()?: return
        lockedList.forEach { unlock(it) }
    }
    //for test
    suspend fun test_lockAllToy(){
        val unlockedList = getAllUnlock()?: return
        unlockedList.forEach { dataSource.lock(it) }
    }
}
