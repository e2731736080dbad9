/*
 * Renders one idea as a card. The idea's type selects the background and type label; the title,
 * creation date, progress and status text come from its other fields. Assigning idea picks the
 * first partly done action and redraws the card at once. Every constructor inflates the same
 * binding, so it exists before any refresh can run. Each status branch sets the views it needs,
 * starting from a visible status group.
 */
package com.velrenor.linkidea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrenor.linkidea.R
import com.velrenor.linkidea.databinding.LayoutActionCardBinding
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.domain.IdeaType
import com.velrenor.linkidea.domain.IdeaStatus
import java.util.Calendar
import java.util.Locale

class IdeaCardView: ConstraintLayout {

    private lateinit var binding: LayoutActionCardBinding

    /**
     * First action whose progress is strictly between 0 and 100. For example, progresses 0, 100,
     * 40 and 70 select the action at 40. It is null when no action qualifies.
     */
    private var doingAction: IdeaAction? = null

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Inflates with attachToParent true, so the layout's views become children of this card.
        binding = LayoutActionCardBinding.inflate(inflater, this, true)
    }

    var idea: Idea? = null
        set(value) {
            field = value
            doingAction = value?.actionList?.firstOrNull { it.progress in (1..99) }
            refresh()
        }

    private fun refresh() {
        // A null idea leaves the card showing whatever it showed before.
        idea?.let {
            // Types not listed keep the previous background and label.
            when (it.type) {
                IdeaType.Ideal -> {
                    binding.layoutContainer.setBackgroundResource(R.drawable.bg_action_card_blue)
                    binding.tvType.text = "理想"
                }
                IdeaType.Dream -> {
                    binding.layoutContainer.setBackgroundResource(R.drawable.bg_action_card_purple)
                    binding.tvType.text = "梦想"
                }
                IdeaType.Fantasize -> {
                    binding.layoutContainer.setBackgroundResource(R.drawable.bg_action_card_red)
                    binding.tvType.text = "狂想"
                }
                else -> {}
            }
            binding.tvCardTitle.text = it.name
            // An idea without a time clears the line instead of throwing.
            binding.tvCardCreate.text = it.time?.let { date ->
                val time = Calendar.getInstance(Locale.getDefault())
                // Calendar.MONTH is zero-based, so a March date gives index 2 and is printed as 3.
                // Month and day are not zero-padded.
                time.time = date
                "卡片建立时间：" + time[Calendar.YEAR] + "-" + (time[Calendar.MONTH] + 1) + "-" + time[Calendar.DATE]
            }

            val progress: Int = it.progress
            // Reset on every refresh because the abandoned branch hides the group; a card that was
            // shown abandoned before would otherwise stay hidden.
            binding.statusGroup.visibility = View.VISIBLE
            // Status: 0 not started, 1 in progress, 2 completed, 3 abandoned
            when (it.status) {
                IdeaStatus.NOT_START -> {
                    binding.ivIdeaStatus.visibility = View.GONE
                    binding.tvStatus.text = "未开始"
                    binding.tvStatusDes.text = "无任何行动"
                    binding.tvProgress.visibility = View.VISIBLE
                    binding.tvProgress.text = "${progress}%"
                    binding.ideaProgress.setProgress(progress)

                }
                IdeaStatus.DOING -> {
                    val completionActionCount: Int = it.getCompleteActionCount()
                    val allActionCount: Int = it.getTotalCount()

                    binding.tvProgress.visibility = View.VISIBLE
                    binding.tvProgress.text = "$progress%"
                    binding.ideaProgress.setProgress(progress)
                    binding.ivIdeaStatus.visibility = View.GONE
                    binding.tvStatus.text = "进行中"
                    // With at least one completed action it shows completed over total, so 2 of 5
                    // prints "2/5". Otherwise it falls back to the in-progress action's name, or
                    // to blank when there is none.
                    if (completionActionCount > 0) {
                        binding.tvStatusDes.text = "已完成" + completionActionCount + "/" + allActionCount + "的行动"
                    } else {
                        binding.tvStatusDes.text = doingAction?.name?:""
                    }
                }
                IdeaStatus.COMPLETE -> {
                    binding.tvProgress.visibility = View.GONE
                    binding.ivIdeaStatus.visibility = View.VISIBLE
                    // The bar is forced to full whatever progress the idea stores.
                    binding.ideaProgress.setProgress(100)
                    binding.ivIdeaStatus.setImageResource(R.drawable.ic_vector_idea_card_complete)
                    binding.tvStatus.text = "已完成"
                    binding.tvStatusDes.text = "完成了所有任务"
                }
                IdeaStatus.ABANDON -> {
                    // Hides the whole status group and appends a suffix to the title instead.
                    binding.statusGroup.visibility = View.GONE
                    binding.tvCardTitle.text = it.name + "-已放弃"
                }
            }
        }
    }
}
