/*
 * Uploads the recorded file at the given path and emits the resulting URL to this collector.
 */
package com.velrenor.linkidea.presenter.status

import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传录音的收集方法
 */
internal suspend fun FlowCollector<String>.collectUploadedAudio(activity: NewStatusActivity, filePath: String) {
    // getOrThrow turns a failed upload into an exception, so nothing is emitted.
    val audioUrl = activity.uploadAudioUseCase(filePath).getOrThrow()
    emit(audioUrl)
}
