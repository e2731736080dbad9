package com.velrenor.linkidea.domain

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.BoxStore
import io.objectbox.relation.ToMany
import com.velrenor.linkidea.util.DateUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

@Entity
data class Idea(@Id var id: Long = 0,
                var name: String = "",
                var type: IdeaType? = null,
                var status: Int = 0,
                var description: String = "", //描述
                var time: Date? = null, //目标时间
                var updateTime: Date? = null
) {
  // The ObjectBox Gradle plugin would add __boxStore and initialise the relation; Maven has no such step.
  @JvmField @Transient var __boxStore: BoxStore? = null
  @JvmField var actionList: ToMany<IdeaAction> = ToMany(this, Idea_.actionList)

  val progress: Int
    get() = progressOf(getCompleteActionCount(), getTotalCount())

  fun getCompleteActionCount(): Int {
    // Only actions at exactly 100 count as complete.
    return actionList.count { it.progress == 100 }
  }

  fun getTotalCount(): Int {
    return actionList.size
  }

  /**
   * Actions by deadline, as the detail screen groups them: this week (Monday to Sunday, the range
   * of the this-week list), next week, after next week, and before this week. Each group is in
   * deadline order; an action without a deadline is in none.
   */
  val currentActions: List<IdeaAction>
    get() = actionsDue(DateUtil.getThisWeekMonday(Date()).time, DateUtil.getThisWeekSunday(Date()).time)

  val soonActions: List<IdeaAction>
    get() = actionsDue(DateUtil.getThisWeekSunday(Date()).time + 1, nextSunday().time)

  val laterActions: List<IdeaAction>
    get() = actionsDue(nextSunday().time + 1, Long.MAX_VALUE)

  val expiredActions: List<IdeaAction>
    get() = actionsDue(Long.MIN_VALUE, DateUtil.getThisWeekMonday(Date()).time - 1)

  private fun nextSunday(): Date = DateUtil.getThisWeekSunday(Date(DateUtil.getThisWeekSunday(Date()).time + 1))

  private fun actionsDue(from: Long, to: Long): List<IdeaAction> =
    actionList.filter { it.deadline?.time?.let { time -> time in from..to } ?: false }
      .sortedBy { it.deadline }

  /**
   * 初始化的Idea
   */
  fun isInitIdea() = name == InitIdeaName1 || name == InitIdeaName2

  companion object {
    const val InitIdeaName1 = "了解念想APP"
    const val InitIdeaName2 = "拿下一辆劳斯莱斯"

    /**
     * Rounded to two decimals before scaling. For example, 1 of 3 gives 0.33, which becomes 33,
     * and 2 of 3 gives 67. No actions gives 0. A partly finished idea stays between 1 and 99.
     */
    fun progressOf(finished: Int, total: Int): Int = if (total == 0) 0 else BigDecimal(finished)
        .divide(BigDecimal(total), 2, RoundingMode.HALF_UP)
        .multiply(BigDecimal(100))
        .setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        .let { if (finished in 1 until total) it.coerceIn(1, 99) else it }
  }

  /**
   * Id 0 makes ObjectBox insert a new entity. The copy reuses this idea's actionList relation
   * object.
   */
  fun newIdea() = Idea(0, name, type, status, description, time, updateTime).apply {
    actionList = this@Idea.actionList
  }
}
