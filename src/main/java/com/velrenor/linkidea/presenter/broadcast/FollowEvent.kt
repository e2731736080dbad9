/*
 * Value object holding one integer type code, compared by value.
 */
package com.velrenor.linkidea.presenter.broadcast

data class FollowEvent (val type: Int)
