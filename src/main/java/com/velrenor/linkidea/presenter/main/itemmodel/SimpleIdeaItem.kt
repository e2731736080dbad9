/*
 * Shows one idea as a card: the ViewHolder colours the card by idea type, appends a status word to
 * the title, shows either the percentage text or a status icon, and prints the creation date.
 * status is a plain Int compared against the IdeaStatus constants, and every known status sets the
 * circular indicator from progress, even when the percentage text is hidden. All of the work
 * happens in bindView.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.IdeaStatus
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 一个想法卡片的item
 */
class SimpleIdeaItem(
    var ideaId: Long,
    var ideaType: IdeaType,
    var status: Int,
    var progress: Int,
    var title: String,
    var createDate: Date
) : AbstractItem<SimpleIdeaItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.item_simple_idea

    override val type: Int
        get() = R.id.adapter_simple_idea_item_id

    class ViewHolder(v: View) : FastAdapter.ViewHolder<SimpleIdeaItem>(v) {

        /**
         * The item's root view, which receives the background chosen by idea type.
         */
        private val container = v;

        private val ideaStatusIV = v.findViewById<ImageView>(R.id.iv_idea_status)
        private val cardTitleTV = v.findViewById<TextView>(R.id.tv_card_title)
        private val cardCreateTV = v.findViewById<TextView>(R.id.tv_card_create)
        private val tvProgress = v.findViewById<TextView>(R.id.tv_progress)
        private val ideaProgress = v.findViewById<CircularProgressIndicator>(R.id.progressIndicator)

        override fun bindView(item: SimpleIdeaItem, payloads: List<Any>) {
            // 背景
            when(item.ideaType) {
                // Ideal, Dream and Fantasize map to blue, purple and red card backgrounds; any
                // other IdeaType sets no background.
                IdeaType.Ideal -> {
                    container.setBackgroundResource(R.drawable.bg_action_card_blue)
                }
                IdeaType.Dream -> {
                    container.setBackgroundResource(R.drawable.bg_action_card_purple)
                }
                IdeaType.Fantasize -> {
                    container.setBackgroundResource(R.drawable.bg_action_card_red)
                }
                else -> {

                }
            }

            // 状态
            var ideaTitle = item.title
            // Each known status shows either the icon or the percentage text and hides the other;
            // a status matching none of the four constants keeps the plain title and whatever
            // visibilities the views already had.
            when (item.status) {
                IdeaStatus.NOT_START -> {
                    ideaStatusIV.visibility = View.GONE
                    ideaTitle += "-未开始"
                    tvProgress.visibility = View.VISIBLE
                    val progress = item.progress
                    // For example, progress 45 shows "45%" and sets the circular indicator to 45.
                    tvProgress.text = "$progress%"
                    ideaProgress.progress = progress
                }
                // Same display as NOT_START apart from the title suffix.
                IdeaStatus.DOING -> {
                    ideaStatusIV.visibility = View.GONE
                    ideaTitle += "-进行中"
                    tvProgress.visibility = View.VISIBLE
                    val progress = item.progress
                    tvProgress.text = "$progress%"
                    ideaProgress.progress = progress
                }
                // Completed and abandoned cards swap the percentage text for an icon but still
                // move the indicator to progress.
                IdeaStatus.COMPLETE -> {
                    ideaStatusIV.visibility = View.VISIBLE
                    ideaStatusIV.setImageResource(R.drawable.ic_vector_idea_card_complete)
                    ideaTitle += "-已完成"
                    tvProgress.visibility = View.GONE
                    ideaProgress.progress = item.progress
                }
                IdeaStatus.ABANDON -> {
                    tvProgress.visibility = View.GONE
                    ideaStatusIV.visibility = View.VISIBLE
                    ideaStatusIV.setImageResource(R.drawable.ic_vector_card_status_give_up)
                    ideaTitle += "-已放弃"
                    ideaProgress.progress = item.progress
                }
            }

            // Title plus suffix, so a title Run with status DOING becomes Run-进行中.
            cardTitleTV.text = ideaTitle
            // 创建时间
            val calendar = Calendar.getInstance(Locale.getDefault())
            // Calendar months are zero-based, hence the +1 below; the date is printed without zero
            // padding.
            calendar.time = item.createDate
            cardCreateTV.text =
                "卡片建立时间：${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                    calendar.get(Calendar.DAY_OF_MONTH)
                }"
        }

        override fun unbindView(item: SimpleIdeaItem) {

        }
    }
}
