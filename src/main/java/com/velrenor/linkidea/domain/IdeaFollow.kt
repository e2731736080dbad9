/*
 * Records when an idea was followed, referring to it by raw id rather than a relation.
 */
package com.velrenor.linkidea.domain

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
data class IdeaFollow(@Id var id: Long = 0,
                      val ideaId: Long = 0,
                      var followTime: Date? = null) {

  fun newIdeaFollow() = IdeaFollow(0, ideaId, followTime)
}
