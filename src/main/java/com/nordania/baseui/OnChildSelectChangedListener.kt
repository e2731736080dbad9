/*
 * Callback for a child's selection turning on or off, with its index.
 */
package com.nordania.baseui

interface OnChildSelectChangedListener {
    fun onSelectChanged(selected: Boolean, index: Int)
}
