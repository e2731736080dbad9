/*
 * Shows one action as a list row: the item holds the action's ids, names, deadline and progress,
 * and its ViewHolder turns them into texts, a strike-through or underline style, a background and
 * a status icon. A row counts as complete at progress 100, overdue when calRemainDay finds the
 * deadline a full day or more before the end of today, not started at progress 0, and in progress
 * otherwise. calRemainDay writes the remaining-time text itself while it decides whether the row
 * is overdue.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.IdeaAction
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 一个行动的item
 */
class OneActionItem() : AbstractItem<OneActionItem.ViewHolder>() {

    var actionId: Long = 0L

    /**
     * Taken from the idea relation's targetId, so it is set even when the relation's target is
     * null and ideaName stays null.
     */
    var ideaId: Long = 0L

    var actionName: String? = null

    var ideaName: String? = null

    /**
     * Read in bindView through a Calendar, both for the deadline text and for the overdue check.
     */
    var deadline: Date? = null

    var progress = 0

    /**
     * Controls only whether moreInfoGroup is visible in bindView; the constructor leaves it false.
     */
    var showMore = false

    /**
     * A row for one action, filled as ThisWeekFragment fills its rows; the idea's name shows only
     * when showMore is set.
     */
    constructor(action: IdeaAction) : this() {
        actionId = action.id
        ideaId = action.idea.targetId
        actionName = action.name
        deadline = action.deadline
        ideaName = action.idea.target?.name
        progress = action.progress
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.item_one_action

    override val type: Int
        get() = R.id.adapter_one_action_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<OneActionItem>(view) {

        private val oneActionLayout: View = view.findViewById(R.id.layout_one_action)

        private val actionNameTv: TextView = view.findViewById(R.id.tv_action_name)

        val ideaNameTv: TextView = view.findViewById(R.id.tv_idea_name)

        private val ivActionStatus: ImageView = view.findViewById(R.id.iv_action_status)

        private val tvProgress: TextView = view.findViewById(R.id.tv_progress)

        private val tvProgressInfo: TextView = view.findViewById(R.id.tv_progress_info)

        private val tvRemainInfo: TextView = view.findViewById(R.id.tv_remain_info)

        private val tvRemainTime: TextView = view.findViewById(R.id.tv_remain_time)
        private val moreInfoGroup: Group = view.findViewById(R.id.more_info_group)


        override fun bindView(item: OneActionItem, payloads: List<Any>) {
            actionNameTv.text = item.actionName
            ideaNameTv.text = item.ideaName
            moreInfoGroup.visibility = if (item.showMore) View.VISIBLE else View.GONE
            tvProgress.text = "完成${item.progress}%"
            // The threshold is strict: progress 10 reads as lagging and 11 as going well; the
            // overdue branch below replaces this text.
            tvProgressInfo.text = if (item.progress > 10) "进展顺利" else "进展稍滞后"
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.time = item.deadline
            // Calendar.MONTH counts from 0, hence the +1; no field is zero-padded, so month 3 and
            // day 5 print as 3-5.
            tvRemainTime.text =
                "截止${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                    calendar.get(Calendar.DAY_OF_MONTH)
                }"
            // Each branch sets the paint flags, background and icon, because a recycled holder
            // keeps the previous row's look; assigning flags replaces all earlier paint flags. A
            // completed action skips calRemainDay, so its remaining text is just 完成.
            if (item.progress == 100) {
                tvRemainInfo.text = "完成"
                actionNameTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                oneActionLayout.setBackgroundResource(R.drawable.bg_complete)
                ivActionStatus.setImageResource(R.drawable.ic_vector_complete)
            } else {
                if (calRemainDay(calendar)) {
                    tvRemainInfo.text = "过期"
                    actionNameTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvProgressInfo.text = "该行动已过期，你可以重新调整截止时间"
                    oneActionLayout.setBackgroundResource(R.drawable.bg_over_due)
                    ivActionStatus.setImageResource(R.drawable.ic_vector_over_due)
                } else {
                    // Not overdue with progress 0 counts as not started; any other value below 100
                    // counts as in progress.
                    if (item.progress == 0) {
                        actionNameTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                        oneActionLayout.setBackgroundResource(R.drawable.bg_not_start)
                        ivActionStatus.setImageResource(R.drawable.ic_vector_not_start)
                    } else {
                        actionNameTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                        oneActionLayout.setBackgroundResource(R.drawable.bg_in_progress)
                        ivActionStatus.setImageResource(R.drawable.ic_vector_in_progress)
                    }
                }

            }
        }

        /**
         * Returns true only when the deadline lies a full day or more before 23:59:59 today, and
         * writes tvRemainInfo in every case. Example: for a deadline the day after tomorrow at
         * 00:00, diffTime is one day plus about one second, which integer division turns into 1
         * day remaining; a deadline earlier today gives a small negative diffTime and 今日到期.
         */
        private fun calRemainDay(calendar: Calendar): Boolean {
            val now = Calendar.getInstance(Locale.getDefault())
            // Moving now to the last second of today makes any deadline within today count as due
            // today rather than as remaining; milliseconds are left unchanged.
            now.set(Calendar.HOUR_OF_DAY, 23)
            now.set(Calendar.MINUTE, 59)
            now.set(Calendar.SECOND, 59)
            val diffTime = calendar.timeInMillis - now.timeInMillis
            if (diffTime > 0) {
                tvRemainInfo.text = "还剩${diffTime / (24 * 3600 * 1000)}天"
                return false
            }
            // Deadlines from one day before the end of today up to that end fall through to 今日到期.
            if (diffTime <= -(24 * 3600 * 1000)) {
                tvRemainInfo.text = "过期"
                return true
            }

            tvRemainInfo.text = "今日到期"
            return false
        }

        override fun unbindView(item: OneActionItem) {

        }
    }
}
