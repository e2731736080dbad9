/*
 * One step of an Idea, stored in ObjectBox with a ToOne link back to it; progress 100 counts as
 * finished.
 */
package com.velrenor.linkidea.domain

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.BoxStore
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class IdeaAction(@Id var id: Long = 0,
                      var name: String = "",
                      var progress: Int = 0, // 完成进度，100表示完成
                      var deadline: Date? = null,
                      var createTime: Date? = null,
                      var updateTime: Date? = null
) {
  // The ObjectBox Gradle plugin would add __boxStore and initialise the relation; Maven has no such step.
  @JvmField @Transient var __boxStore: BoxStore? = null
  @JvmField var idea: ToOne<Idea> = ToOne(this, IdeaAction_.idea)

  /**
   * Clears every field, id included, so a later put stores a new record; the idea link is left as
   * is.
   */
  fun reset() {
    id = 0
    name = ""
    progress = 0
    deadline = null
    createTime = null
    updateTime = null
  }

  /**
   * Copy with id 0 that shares this ToOne object instead of getting its own.
   */
  fun newIdeaAction() = IdeaAction(0, name, progress, deadline, createTime, updateTime).apply { idea = this@IdeaAction.idea }
}
