/*
 * Value object carrying only the id of a hobby to delete.
 */
package com.velrenor.linkidea.presenter.broadcast

data class DeleteHobbyEvent(val hobbyId: Long)
