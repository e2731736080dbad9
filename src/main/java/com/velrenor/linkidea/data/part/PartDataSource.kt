/*
 * Contract for storing, spending, listing and clearing a user's parts.
 */
package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Parts
import com.velrenor.linkidea.presenter.toy.part_item.PartType

/**
 * In KVPartDataSource, add returns the number actually added, which may be below count.
 */
interface PartDataSource {
    /**
     * 添加配件
     */
    suspend fun add(type: PartType, count:Int):Int

    /**
     * 多种配件使用
     */
    suspend fun useSome(parts: List<Parts>)

    /**
     * 当前拥有的各种配件数量
     */
    suspend fun list(): List<Parts>

    /**
     * 丢弃所有配件
     */
    suspend fun removeAll()
}
