/*
 * Shows one daily-status cell whose picture depends on statusType, which is one of the four
 * constants at the end of the file. For StatusSet the ViewHolder loads an animated GIF through
 * Glide from the URL that StatusPageViewModel gives for the stored status, and adds a background;
 * the other three constants each show a fixed drawable. The background is the only thing that just
 * one branch sets, so unbindView clears it before the holder is reused.
 */
package com.velrenor.linkidea.presenter.main.itemmodel

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.DailyStatus
import com.velrenor.linkidea.presenter.status.ui.main.StatusPageViewModel

/**
 * 每日状态
 */
class OneStatusItem(
    var statusType: Int,
    var dailyStatus: DailyStatus? = null
) : AbstractItem<OneStatusItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override val layoutRes: Int
        get() = R.layout.item_one_status

    override val type: Int
        get() = R.id.adapter_one_status_item_id

    class ViewHolder(view: View) : FastAdapter.ViewHolder<OneStatusItem>(view) {

        private val ivStatus = view.findViewById<ImageView>(R.id.iv_status)

        override fun bindView(item: OneStatusItem, payloads: List<Any>) {
            // A statusType outside the four constants leaves the image view unchanged.
            when (item.statusType) {
                StatusSet -> {
                    // With a null dailyStatus nothing is loaded or set for this row.
                    item.dailyStatus?.apply {
                        Glide.with(itemView.context).asGif()
                            .load(StatusPageViewModel.getStatusUrl(this.status)).into(ivStatus)
                        ivStatus.setBackgroundResource(R.drawable.ic_daily_bg)
                    }
                }
                StatusPleaseSet -> {
                    ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_vector_new_item
                        )
                    )
                }
                NoStatusInComing -> {
                    ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_daily_coming_status
                        )
                    )
                }
                NoStatusNotSet -> {
                    ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_daily_no_status
                        )
                    )
                }
            }
        }

        override fun unbindView(item: OneStatusItem) {
            // Only StatusSet sets a background, so clearing it here keeps a recycled holder from
            // showing it behind the fixed drawables of the other types.
            ivStatus.background = null

        }
    }


}

/**
 * The four statusType values that bindView tells apart; bindView compares against them and never
 * uses their numbers otherwise.
 */
const val NoStatusInComing = 0

const val NoStatusNotSet = 1

const val StatusPleaseSet = 2

const val StatusSet = 3
