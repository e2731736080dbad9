/*
 * A single-method listener that can be written as a lambda; it receives the Align picked in
 * AlignPopup.
 */
package com.velrenor.linkidea.presenter.main.popup

fun interface Callback {
    fun onChecked(align: Align)
}
