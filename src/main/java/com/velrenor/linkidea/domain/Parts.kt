/*
 * Pairs a part type with a count that can be changed.
 */
package com.velrenor.linkidea.domain

import com.velrenor.linkidea.presenter.toy.part_item.PartType

data class Parts(val type: PartType, var count:Int)
