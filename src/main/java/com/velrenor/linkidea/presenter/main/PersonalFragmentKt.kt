/*
 * Private string keys whose names mark whether tips were shown or features used; they are visible
 * only within this file.
 */
package com.velrenor.linkidea.presenter.main

private const val AccountTipShowKey = "AccountTipShowKey"
private const val ToastSystemHasUsedKey = "ToastSystemHasUsedKey"
private const val ToySystemHasUsedKey = "ToySystemHasUsedKey"

private const val VipSystemHasUsedKey = "VipSystemHasUsedKey"
private const val VipTipsShowKey = "VipTipsShowKey"
private const val DiaryTipsShowKey = "DiaryTipsShowKey"
