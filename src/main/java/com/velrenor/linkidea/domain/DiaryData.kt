/*
 * Pairs an optional title with an optional user name; equality, hashing and toString use both
 * fields, with null hashing as 0. Both are vars, so changing one alters the hash of an entry
 * already in a set.
 */
package com.velrenor.linkidea.domain

data class DiaryData(
    var title: String? = null,
    var userName: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryData) return false
        if (title != other.title) return false
        if (userName != other.userName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiaryData(title=$title, userName=$userName)"
    }
}
