/*
 * Holds top-level toy helpers: the maximum part count, a Boolean to lock state mapping, and a JSON
 * to Toy parser.
 */
@file:JvmName("ToyKt")

package com.velrenor.linkidea.domain

import com.google.gson.JsonObject
import com.velrenor.linkidea.presenter.toy.part_item.PartType

//零件最大数量
const val PartsMaxCount = 12

fun Boolean.toToyLockState():ToyLockState{
    return if(this){
        ToyLockState.Unlock
    }else ToyLockState.Lock
}

/**
 * Parses a condition object whose keys are PartType names and whose values are counts. A key that
 * is not a PartType name makes valueOf throw. The resulting toy always starts in Lock.
 */
fun JsonObject.toJimu(): Toy {
    val conditionList = mutableListOf<Parts>()
    val conditionJsonObject = this["condition"].asJsonObject
    for (condition in conditionJsonObject.entrySet()){
        val type = PartType.valueOf(condition.key!!)
        val num = condition.value.asInt
        conditionList.add(Parts(type, num))
    }
    return Toy(id = this["id"].asInt, name = this["name"].asString, desc = this["desc"].asString, property = this["property"].asInt, condition = conditionList, lockState = ToyLockState.Lock)
}
