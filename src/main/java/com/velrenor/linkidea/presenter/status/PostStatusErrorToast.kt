/*
 * Shows the error's localized message in a toast, or fixed fallback text when that message is
 * null.
 */
package com.velrenor.linkidea.presenter.status

import com.nordania.baseui.toast

fun postStatusErrorToast(e:Throwable){
    toast(e.localizedMessage?:"投稿失败")
}
