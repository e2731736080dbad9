package com.velrenor.linkidea.util

/** Runs [block] when this is false; returns this unchanged. */
inline fun Boolean.ifFalse(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}
