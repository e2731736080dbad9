/*
 * Binds one part cell with the type's icon and title, plus a mask view that is shown only when no
 * part of that type is held.
 */
package com.velrenor.linkidea.presenter.toy.part_item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrenor.linkidea.R

internal class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.part_icon)
    private val mask: View = itemView.findViewById(R.id.mask)
    private val name: TextView = itemView.findViewById(R.id.part_name)

    fun bindView(type: PartType, count: Int) {
        // Only count decides the mask, not position, so every cell in a row gets the same mask
        // state.
        if (count > 0) {
            mask.visibility = View.GONE
        } else {
            mask.visibility = View.VISIBLE
        }
        icon.setImageResource(type.icon)
        name.setText(type.title)
    }
}
