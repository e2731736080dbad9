/*
 * Stores each user's stock of every part type in a key-value store, capping additions by a
 * per-type maximum and a daily quota. Each type has three keys, each a prefix joined to the type's
 * string form: the owned count, the last add time, and the amount added since that day began. add
 * reads all three keys and writes them back. useSome, list and removeAll use the same keys.
 */
package com.velrenor.linkidea.data.part

import com.velrenor.linkidea.domain.Parts
import com.velrenor.linkidea.presenter.toy.part_item.PartType
import com.velrenor.linkidea.util.DateUtil
import com.velrenor.linkidea.util.KV
import kotlin.math.max
import kotlin.math.min

class KVPartDataSource : PartDataSource {

    private fun now() = System.currentTimeMillis()
    /**
     * Returns how many parts actually went in. Returns -1 when there is no user store, and -2 when
     * today's quota is already used up.
     */
    override suspend fun add(type: PartType, count: Int): Int {
        //添加配件，返回实际添加数量
        //如果上次添加时间在今天之前，则完全可以按count值来添加
        //否则要进行次数限制。还要考虑，个数上限。返回真正add进去的数量。

        val mmkv = KV.user()?:return -1
        val pk = PartKeyPre+type
        val ptk = PartTimeKeyPre+type
        val ptscp = PartTodaySaveCountPre+type
        val currentHave = mmkv.getInt(pk,0) //当前家里有几个部件
        val saveTime = mmkv.getLong(ptk, 0) //上次添加部件的时间
        val saveCount = mmkv.getInt(ptscp, 0)// 从当天开始截止到上次添加，实际添加的部件数量

        val realSave: Int
        val nowSaveCount: Int
        val nowSaveTime: Long
        val now = now()

        // A negative count lowers the stock, floored at zero, clears the day's counters, and
        // returns count unchanged.
        if (count<0){
            mmkv.putInt(pk, max(0, currentHave + count))
            mmkv.putInt(ptscp, 0)
            mmkv.putLong(ptk, 0)
            return count
        }else if (DateUtil.todayStart.time > saveTime){
            nowSaveTime = now
            val total = currentHave + count  //如果外面不做任何处理的话，总保存量
            val maxTotal = min(total, type.maxSaveCount)// 设置部件时不能超过上限
            val afterTotal = max(0, maxTotal)//设置部件时不能为负
            nowSaveCount = afterTotal - currentHave
            mmkv.putInt(pk, afterTotal)
            realSave = afterTotal
        }else{
            // On the same day, count is first trimmed to the remaining quota. For example, with
            // quota 5, 2 used and 3 owned, adding 10 stores 6, records 5 used and returns 3.
            if (saveCount >= type.timesPerDay)return -2
            nowSaveTime = now
            var realCount = count
            realCount = min(type.timesPerDay - saveCount, realCount)//如果这次添加1000次，但今日还能加的是100次，则要减去900
            val totalCount = min(currentHave + realCount, type.maxSaveCount) //设置时不能超过上限
            realSave = max(0, totalCount)
            nowSaveCount = saveCount + realSave - currentHave
            mmkv.putInt(pk, realSave)
        }

        mmkv.putInt(ptscp, nowSaveCount)
        mmkv.putLong(ptk, nowSaveTime)

        return realSave - currentHave
    }

    override suspend fun useSome(parts: List<Parts>) {
        val mmkv = KV.user()?:return
        parts.forEach {
            val pk = PartKeyPre+ it.type
            // Subtracts the requested count directly, with no clamp at zero.
            val currentHave = mmkv.getInt(pk,0)
            mmkv.putInt(pk, currentHave-it.count)
        }
    }

    override suspend fun list(): List<Parts> {
        val mmkv = KV.user()?:return emptyList()
        return mutableListOf<Parts>().apply {
            PartType.values().forEach { type ->
                val pk = PartKeyPre+type
                // Missing keys read as zero, so every type appears in the list.
                val parts = Parts(type,  mmkv.getInt(pk,0))
                add(parts)
            }
        }
    }

    override suspend fun removeAll() {
        val mmkv = KV.user()?:return
        PartType.values().forEach {
            mmkv.removeValueForKey(PartKeyPre+it)
            mmkv.removeValueForKey(PartTimeKeyPre+it)
            mmkv.removeValueForKey(PartTodaySaveCountPre+it)
        }
    }

}

/**
 * Prefix for the stored owned count of a part type.
 */
private const val PartKeyPre = "PK_"

/**
 * 某种部件上次添加的时间
 */
private const val PartTimeKeyPre = "PTK_"

/**
 * 某种部件今日保存数量（指今天从0点开始算，添加了多少部件）
 */
private const val PartTodaySaveCountPre = "PTSCP_"
