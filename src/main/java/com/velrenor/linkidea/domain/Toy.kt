/*
 * Toy definition with its part requirements and lock state. Equality and hashing use only id, so
 * copies with different lock states compare equal.
 */
package com.velrenor.linkidea.domain

/**
 * 所使用的实体类
 */

data class Toy(val id:Int, val name:String, val desc:String, val condition:List<Parts>, val property:Int, var lockState: ToyLockState){
    /**
     * Copies src and sets the lock state from unlock: true gives Unlock, false gives Lock.
     */
    constructor(src: Toy, unlock: Boolean):this(src.id, src.name, src.desc, src.condition, src.property, unlock.toToyLockState())
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Toy
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
