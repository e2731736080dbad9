package com.velrenor.linkidea.presenter.toy

import com.nordania.baseui.dp2Px
import com.velrenor.linkidea.util.AppContext

/**
 *  获取拼搭的图片地址
 * */
private const val ToyImagePre = "file:///android_asset/toy_id"

/**
 * 获取拼搭的图片后缀
 * */
private const val ToyImageSuffix = ".webp"

/**
 * item 解锁状态 解锁模式
 * */
internal const val TypeUnlock: Int = 1

/**
 * item 解锁状态 锁定模式
 * */
internal const val TypeLocked: Int = 2

/**
 *  toy 图片的水平 padding
 * */
internal val ToyImageHorizontalPadding: IntArray = intArrayOf(
    dp2Px(66f, AppContext.context),
    dp2Px(66f, AppContext.context),
    dp2Px(78f, AppContext.context),
    dp2Px(66f, AppContext.context),
    dp2Px(48f, AppContext.context),
    dp2Px(66f, AppContext.context)
)

/**
 *  toy 图片的垂直 padding
 * */
internal val ToyImageVerticalPadding: IntArray = intArrayOf(
    dp2Px(40f, AppContext.context),
    dp2Px(40f, AppContext.context),
    dp2Px(40f, AppContext.context),
    dp2Px(40f, AppContext.context),
    0,
    dp2Px(40f, AppContext.context)
)
