/*
 * Horizontal list adapter that draws one cell per held part of a single PartType, all cells alike,
 * with DetailViewHolder masking them when count is zero.
 */
package com.velrenor.linkidea.presenter.toy.part_item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrenor.linkidea.R

internal class DetailAdapter : RecyclerView.Adapter<DetailViewHolder>() {
    var type: PartType = PartType.Cone
    var count: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_part_detail,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bindView(type, count)
    }

    override fun getItemCount(): Int {
        // There is always at least one cell: count 3 gives three unmasked cells, and count 0 gives
        // one masked placeholder.
        return maxOf(count, 1)
    }
}
