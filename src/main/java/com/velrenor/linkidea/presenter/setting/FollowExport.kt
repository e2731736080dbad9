/*
 * The export form of IdeaFollow: the idea id and the follow time.
 */
package com.velrenor.linkidea.presenter.setting

import java.util.Date

data class FollowExport(
    val ideaId: Long = 0,
    val followTime: Date? = null
)
