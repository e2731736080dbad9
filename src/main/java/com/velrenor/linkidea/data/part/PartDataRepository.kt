/*
 * Forwards part operations to a PartDataSource. It adds two helpers that use add to push every
 * type to its cap or down to zero.
 */
package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Parts
import com.velrenor.linkidea.presenter.toy.part_item.PartType

class PartDataRepository(private val dataSource: PartDataSource) {

    suspend fun add(type: PartType, count: Int) = dataSource.add(type, count)

    suspend fun useSome(parts: List<Parts>) = dataSource.useSome(parts)
    suspend fun removeAll() = dataSource.removeAll()

    suspend fun list() = dataSource.list()

    suspend fun test_fullParts() {
        PartType.values().forEach {
            // This add is still limited by today's quota if parts were already added today.
            add(it, it.maxSaveCount)
        }
    }

    suspend fun test_removeAllParts(){
        PartType.values().forEach {
            add(it, -it.maxSaveCount)
        }
    }
}
