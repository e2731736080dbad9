package com.velrenor.linkidea.domain

/**
 * id is the stored form, and Idea.status is compared against these ids, so keep them stable.
 */
enum class ActionStatus(val id:Int) {
    /** 未启动 */
    NOT_START(0),
    /** 进行中 */
    IN_PROGRESS(1),
    /** 完成 */
    COMPLETE(2),
    /** 已过期 */
    OVER_DUE(3),
}
