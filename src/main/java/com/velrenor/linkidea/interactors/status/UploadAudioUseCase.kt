/*
 * Uploads a local audio file as a multipart form field, returns the url the server reports, and
 * then deletes the local file.
 */
package com.velrenor.linkidea.interactors.status

import com.nordania.baseui.getResult
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.SimpleOkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

class UploadAudioUseCase {

    suspend operator fun invoke(filePath: String): Result<String> {
        val file = File(filePath)
        // A missing file skips the upload entirely, and an empty string is wrapped through
        // getResult.
        if (!file.exists()) {
            return getResult { "" }
        }
        val fileList = arrayListOf(
            SimpleOkHttp.FileForm("audio", file, "audio/opus".toMediaType())
        )
        return getResult {
            OkHttp.post("/upload/audio", fileParams = fileList)
                .toJson()
                .getDataIfSuccess()
                .asJsonObject.get("url").asString.also {
                    // The file is deleted only after the url is read, so if the request, parsing
                    // or lookup throws, the local file stays.
                    FileUtil.deleteFile(filePath)
                }
        }
    }

}
