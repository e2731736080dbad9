/*
 * Binds like the base avatar holder, then sets the bg_f15223_round background on the whole cell on
 * every bind.
 */
package com.velrenor.linkidea.presenter.avatar

import android.view.View
import com.velrenor.linkidea.R

class VipAvatarVH (itemView: View): CheckableAvatarVH<VipAvatarItem>(itemView) {
    override fun bindView(item: VipAvatarItem, payloads: List<Any>) {
        super.bindView(item, payloads)
        itemView.setBackgroundResource(R.drawable.bg_f15223_round)
    }
}
