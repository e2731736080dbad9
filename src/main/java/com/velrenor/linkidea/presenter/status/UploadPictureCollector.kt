/*
 * Uploads the picture at the given URI and emits its URL, while getOrThrow turns a failed result
 * into an exception for the caller.
 */
package com.velrenor.linkidea.presenter.status

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传图片的收集方法
 */
internal suspend fun FlowCollector<String>.collectUploadedPicture(activity: NewStatusActivity, uri: Uri) {
    val imageUrl = activity.uploadImageUseCase(uri).getOrThrow()
    emit(imageUrl)
}
