/*
 * Value object carrying only the id of an idea to delete.
 */
package com.velrenor.linkidea.presenter.broadcast

data class DeleteIdeaEvent(val id: Long)
