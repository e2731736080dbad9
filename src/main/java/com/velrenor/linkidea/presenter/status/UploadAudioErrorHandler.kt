/*
 * Reports an audio upload failure with a toast and passes logging of the exception message to
 * doInDebug.
 */
package com.velrenor.linkidea.presenter.status

import android.util.Log
import com.nordania.baseui.toast
import com.velrenor.linkidea.doInDebug

internal fun handleUploadAudioError(e: Throwable) {
    toast("上传录音失败")
    doInDebug {
        Log.e("audioRecorder", e.message ?: "")
    }
}
