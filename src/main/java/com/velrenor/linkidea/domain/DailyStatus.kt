/*
 * Holds one daily plan entry as a mutable, Serializable record whose equals, hashCode and toString
 * cover all five fields.
 */
package com.velrenor.linkidea.domain

import java.io.Serializable
import java.util.Date

/**
 * 每日计划数据类
 */
data class DailyStatus(
    var id: Long = 0L,
    var content: String,
    var status: Int,
    var time: Date? = null,
    var htmlContent: String? = ""
) : Serializable {
    /**
     * Copies content, status and time into an entry with id 0 and an empty htmlContent, so the
     * copy drops the original's id and HTML.
     */
    fun newDailyStatus(): DailyStatus {
        return DailyStatus(0, content, status, time, "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyStatus) return false
        if (id != other.id) return false
        if (content != other.content) return false
        if (status != other.status) return false
        if (time != other.time) return false
        if (htmlContent != other.htmlContent) return false
        return true
    }

    /**
     * All fields are vars, so changing one while the entry is stored in a hash set or map breaks
     * lookup.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + status
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (htmlContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DailyStatus(id=$id, content=$content, status=$status, time=$time, htmlContent=$htmlContent)"
    }

}
