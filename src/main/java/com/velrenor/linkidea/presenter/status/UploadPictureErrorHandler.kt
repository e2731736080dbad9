/*
 * Toasts the exception's message, or a fixed failure text when the message is null.
 */
package com.velrenor.linkidea.presenter.status

import com.nordania.baseui.toast

internal fun handleUploadPictureError(e: Throwable) {
    toast(e.message ?: "上传图片失败")
}
