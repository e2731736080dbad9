/*
 * A suspending contract for toy storage and each toy's locked state; only the locked and unlocked
 * queries may return null.
 */
package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Toy

interface ToyDataSource{
    suspend fun getAll(): List<Toy>
    suspend fun getAllUnlock(): List<Toy>?
    suspend fun getAllLock(): List<Toy>?
    suspend fun unlock(toy: Toy)
    suspend fun lock(toy: Toy)
    suspend fun removeAll()

}
