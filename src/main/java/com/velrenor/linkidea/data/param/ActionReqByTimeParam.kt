/*
 * Holds a date range with offset and page size; PAGE_SIZE is 10.
 */
package com.velrenor.linkidea.data.param

import java.util.Date

data class ActionReqByTimeParam(val startDay: Date, val endDate: Date, val offset: Long, val pageSize: Long) {
    companion object {
        const val PAGE_SIZE = 10L
    }
}
