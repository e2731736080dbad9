/*
 * Carries a non-null IdeaType and an id, type first, unlike IdeaChangeEvent.
 */
package com.velrenor.linkidea.presenter.broadcast

import com.velrenor.linkidea.domain.IdeaType

data class NewIdeaEvent(val type: IdeaType, val id: Long)
