/*
 * A fixed-size card that shows one VipGear's price and description, an optional discount badge and
 * a check mark shown while the card is chosen. Clicking a card in Init switches it to Chosen and
 * reports it through onChosenCallback. Clicking a card that is already chosen does nothing. A
 * status change only toggles the check mark, so clearing the other cards is up to the callback's
 * owner, such as VipTimeViewsContainer. setType applies the colours, and assigning data fills the
 * texts.
 */
package com.velrenor.linkidea.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nordania.baseui.dp2Px
import com.velrenor.linkidea.R
import com.velrenor.linkidea.domain.VipGear

class VipTimeView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Check mark at a fixed offset from the card's start and top. setType tints it.
     */
    private val chosenView = ImageView(context).apply {
        setImageResource(R.drawable.ic_vector_ok)
        layoutParams = LayoutParams(
            dp2Px(15f),
            dp2Px(12f)
        ).apply {
            marginStart = dp2Px(15f)
            topMargin = dp2Px(57f)
        }
    }
    /**
     * Discount badge pinned to the top-end corner. The data setter hides it when the gear has no
     * discount.
     */
    private val discountTV = TextView(context).apply {
        layoutParams = LayoutParams(
            WRAP_CONTENT,
            dp2Px(27f)
        ).apply { gravity = Gravity.TOP or Gravity.END }
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        dp2Px(10f).let { pad ->
            setPadding(pad, 0, pad, 0)
        }
        textSize = 11.2f
        setTypeface(null, Typeface.BOLD)
        setBackgroundResource(R.drawable.bg_vip_discount)
    }
    /**
     * Two lines at the bottom, matching the price and description lines that the data setter
     * writes.
     */
    private val priceTV = TextView(context).apply {
        layoutParams = LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            bottomMargin = dp2Px(7f)
            marginStart = dp2Px(15f)
        }
        textSize = 16f
        setTypeface(null, Typeface.BOLD)
        maxLines = 2
    }
    init {
        // Fixes the card's own size and leaves a gap after its end side.
        layoutParams = LayoutParams(dp2Px(85f), dp2Px(121f)).apply {
            setMargins(0, 0, dp2Px(18f), 0)
        }
        addView(chosenView)
        addView(discountTV)
        addView(priceTV)
        // The status check stops repeated clicks on the chosen card from firing the callback
        // again.
        setOnClickListener {
            if (status == VipTimeViewChosenStatus.Init) {
                status = VipTimeViewChosenStatus.Chosen
                onChosenCallback?.invoke(this)
            }
        }
    }

    internal fun setType(t: VipType) {
        setBackgroundResource(t.bg)
        chosenView.setColorFilter(t.textColor)
        priceTV.setTextColor(t.textColor)
    }

    /**
     * The initial value skips the setter, so chosenView stays visible until status is assigned;
     * VipTimeViewsContainer assigns Init for this reason.
     */
    internal var status: VipTimeViewChosenStatus =
        VipTimeViewChosenStatus.Init
        set(value) {
            field = value
            chosenView.visibility = value.chosenVisibility
        }
    var onChosenCallback: ((VipTimeView) -> Unit)? = null
    /**
     * As with status, the default skips the setter, so the texts stay empty until data is first
     * assigned.
     */
    var data: VipGear =
        defaultVipTimeViewData
        set(value) {
            field = value
            priceTV.text = "\uffe5${value.priceString()}\n${value.desc}"
            // A null or empty discount removes the badge with GONE, so it takes no space.
            if (!value.discount.isNullOrEmpty()) {
                discountTV.text = value.discount
                discountTV.visibility = View.VISIBLE
            } else {
                discountTV.visibility = View.GONE
            }
        }
}

private val defaultVipTimeViewData =
    VipGear()
