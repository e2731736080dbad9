/*
 * Value object wrapping one DailyStatus, exposed as newStatus, compared by value.
 */
package com.velrenor.linkidea.presenter.broadcast

import com.velrenor.linkidea.domain.DailyStatus

data class NewStatusEvent(val newStatus: DailyStatus)
