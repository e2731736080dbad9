/*
 * Carries an idea id and an IdeaType that may be null.
 */
package com.velrenor.linkidea.presenter.broadcast

import com.velrenor.linkidea.domain.IdeaType

data class IdeaChangeEvent(val id: Long, val ideaType: IdeaType?)
