/*
 * Lock states of a toy. Only Unlock converts to true.
 */
package com.velrenor.linkidea.domain

enum class ToyLockState {
    Lock,Unlocking,Unlock;
    fun toBoolean(): Boolean {
        return this == Unlock
    }
}
