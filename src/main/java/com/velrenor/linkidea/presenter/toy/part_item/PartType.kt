/*
 * Enum of part kinds, each carrying string and drawable resource ids plus numeric limits. The part
 * list reads title, condition and icon for display and clamps counts to maxSaveCount.
 */
package com.velrenor.linkidea.presenter.toy.part_item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrenor.linkidea.R

/**
 * 元件种类：数量[maxSaveCount]上限，每日获取[timesPerDay]次
 */
enum class PartType(
    @StringRes val title: Int,
    @StringRes val simpleTitle: Int,
    @StringRes val condition: Int,
    @DrawableRes val icon: Int,
    val timesPerDay: Int,
    val maxSaveCount: Int,
    val conditionCount:Int
    ) {
    /**
     * Cone, Circle and Spring share a cap of 36 and a conditionCount of 1, and Spring alone has a
     * timesPerDay of 2.
     */
    Cone(
        title = R.string.part_cone,
        simpleTitle = R.string.part_cone_simple,
        condition = R.string.part_cone_get_condition,
        icon = R.mipmap.ic_part_cone,
        timesPerDay = 1,
        maxSaveCount = 36,
        conditionCount = 1
    ),
    Circle(
        title = R.string.part_circle,
        simpleTitle = R.string.part_circle_simple,
        condition = R.string.part_circle_get_condition,
        icon = R.mipmap.ic_part_circle,
        timesPerDay = 1,
        maxSaveCount = 36,
        conditionCount = 1
    ),
    Spring(
        title = R.string.part_spring,
        simpleTitle = R.string.part_spring_simple,
        condition = R.string.part_spring_get_condition,
        icon = R.mipmap.ic_part_spring,
        timesPerDay = 2,
        maxSaveCount = 36,
        conditionCount = 1
    ),
    /**
     * Advanced has a cap of 12 and a conditionCount of 3, so its PartListItem row shows at most 12
     * cells.
     */
    Advanced(
        title = R.string.part_advanced,
        simpleTitle = R.string.part_advanced_simple,
        condition = R.string.part_advanced_get_condition,
        icon = R.mipmap.ic_part_advanced,
        timesPerDay = 1,
        maxSaveCount = 12,
        conditionCount = 3
    )
}
