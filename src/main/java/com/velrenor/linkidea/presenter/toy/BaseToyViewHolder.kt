/*
 * Base for toy list view holders: subclasses must bind a Toy at its position and may override the
 * empty attach hook.
 */
package com.velrenor.linkidea.presenter.toy

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velrenor.linkidea.domain.Toy

abstract class BaseToyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindView(toy: Toy, pos: Int)
    open fun onViewAttachedToWindow() {

    }
}
