package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Toy

interface ToyDataSource{
    suspend fun getAll(): MutableList<Toy>
    /**
     * Only the lock and unlock lists may be null; getAll never returns null.
     */
    suspend fun getAllUnlock(): MutableList<Toy>?
    suspend fun getAllLock(): MutableList<Toy>?
    suspend fun unlock(toy: Toy)
    suspend fun lock(toy: Toy)
    suspend fun removeAll()

}
