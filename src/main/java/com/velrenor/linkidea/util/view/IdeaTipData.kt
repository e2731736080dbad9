package com.velrenor.linkidea.util.view

import android.view.View
import com.nordania.baseui.toResDimen
import com.nordania.baseui.tips.tip.IAdvancedTip
import com.velrenor.linkidea.R
import com.velrenor.linkidea.util.AppContext

/**
 * @description IdeaTipData
 */
data class IdeaTipData(
    val target: View,
    val userKey: Boolean,
    val kvKey:String,
    val title:String,
    val desc:String,
    val dir:Int,
    val preTx:Int = 0,
    val preTy:Int = R.dimen.tip_triangle_margin.toResDimen(AppContext.context).toInt(),
    val onShow:((tip: IdeaTipData, iTip: IAdvancedTip) -> Unit)? = null,
    val onDismiss:((tip: IdeaTipData, iTip: IAdvancedTip) -> Unit)? = null
)
