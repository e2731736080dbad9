/*
 * Mutable record of one tree-hole post, holding its text, source, ids, time and optional attached
 * data.
 */
package com.velrenor.linkidea.domain

import java.util.Date

data class TreeHole(
    var id: Long = 0L,
    var content: String,
    var showContent: String = content,
    var expand: Boolean = false,
    var from: TreeHoleFrom = TreeHoleFrom.Me,
    var fromId: String? = null,
    var postid: String? = null,
    var createTime: Date = Date(),
    var remoteData: RemoteTreeHoleData? = null,
    var diaryData: DiaryData? = null,
    var fromType: Int = 1
) {
    /**
     * Content is empty, so showContent defaults to empty as well.
     */
    constructor() : this(content = "")
}
