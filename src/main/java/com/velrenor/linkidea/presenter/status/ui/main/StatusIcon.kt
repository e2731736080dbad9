/*
 * Serializable so an icon can travel as an Intent extra.
 */
package com.velrenor.linkidea.presenter.status.ui.main

import java.io.Serializable

data class StatusIcon(
    val id:Int,
    val iconId:String,
    val desc:String
):Serializable{
    /**
     * Id 0 marks the entry that opens more statuses.
     */
    fun isMoreStatus():Boolean{ return id == 0}
}
