/*
 * Lets children of this group be toggled by click and keeps the selected child indices in a
 * first-in first-out queue capped at maxSelectCount. Clicks reach onChildSelected through a
 * listener added in onViewAdded. Once the cap is passed, the oldest index is polled out and its
 * child is deselected.
 */
package com.nordania.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.LinkedList
import java.util.Queue

open class SelectableAutoLineGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AutoLineGroup(context, attrs, defStyleAttr, defStyleRes) {

    var onChildSelectChangedListener: OnChildSelectChangedListener? = null

    val selected: Queue<Int> = LinkedList<Int>()

    var maxSelectCount: Int = 2
        get() = field
        set(value) {
            if (field == value) return
            // Drops the oldest entries beyond the new limit, e.g. three selected and a limit
            // of two drops one.
            if (selected.size > value) clearSelects(selected.size - value)
            field = value
        }

    /**
     * A null count deselects everything. Otherwise entries are polled oldest first until the count
     * runs out or the queue is empty, and at least one entry is polled even for a count of zero or
     * less.
     */
    fun clearSelects(count: Int? = null) {
        if (count == null) {
            selected.forEach {
                getChildAt(it).isSelected = false
            }
            selected.clear()
        } else {
            var countTemp = count
            while (true) {
                val index = selected.poll() ?: break
                getChildAt(index).isSelected = false
                countTemp--
                if (countTemp <= 0) break
            }
        }
    }

    protected open fun onChildSelected(child: View, index: Int) {
        if (selected.remove(index)) {
            child.isSelected = false
            onChildSelectChangedListener?.onSelectChanged(false, index)
        } else {
            child.isSelected = true
            selected.offer(index)
            if (selected.size > maxSelectCount) {
                // The count here is negative, e.g. a limit of 2 with 3 selected passes -1, which
                // still polls only the oldest entry. The listener is not told about that entry.
                clearSelects(maxSelectCount - selected.size)
            }
            onChildSelectChangedListener?.onSelectChanged(true, index)
        }
    }

    override fun onViewAdded(child: View) {
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener { v ->
                onChildSelected(v, indexOfChild(v))
            }
        }
    }
}
