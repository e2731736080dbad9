/*
 * Makes an array of VipTimeView cards act as a single-choice group. Every card's onChosenCallback
 * is this container, so a newly chosen card resets the previous one to Init and sends its VipGear
 * to callback. setData fills the cards by index, then clicks the first card.
 */
package com.velrenor.linkidea.widget

import com.velrenor.linkidea.domain.VipGear

class VipTimeViewsContainer(
    private val views: Array<VipTimeView>,
    private val callback: (VipGear) -> Unit
) : (VipTimeView) -> Unit {
    init {
        views.forEachIndexed { index, vipTimeView ->
            vipTimeView.status =
                VipTimeViewChosenStatus.Init
            vipTimeView.onChosenCallback = this
            // Colour schemes cycle by index: with three VipType values, the fourth card (index 3)
            // gets types[0].
            VipType.values().let { types ->
                vipTimeView.setType(types[index % types.size])
            }
        }
    }

    override fun invoke(view: VipTimeView) {
        chosenView?.status =
            VipTimeViewChosenStatus.Init
        chosenView = view
        callback(view.data)
    }

    fun setData(data: List<VipGear>) {
        // Data longer than views throws. Views past the end of data keep their earlier data.
        data.forEachIndexed { index, vipInfo ->
            views[index].data = vipInfo
        }
        if (views.isNotEmpty()) {
            // This only selects the first card if it is still Init. If it is already chosen,
            // callback is not called again.
            views[0].performClick()
        }
    }

    private var chosenView: VipTimeView? = null
}
