/*
 * Holds one integer type value, with data-class equality and copy.
 */
package com.velrenor.linkidea.presenter.broadcast

data class NewActionEvent(val type: Int)
