/*
 * Turns a picked image URI into an uploaded image URL. The content is copied into a timestamped
 * cache file, compressed in place, posted as multipart form data, and the returned URL is wrapped
 * by getResult. If the stream cannot be opened, an empty string is wrapped instead.
 */
package com.velrenor.linkidea.interactors.status

import android.graphics.Bitmap
import android.net.Uri
import com.nordania.baseui.getResult
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.SimpleOkHttp
import com.velrenor.linkidea.util.dataIfSuccess
import com.velrenor.linkidea.util.toJson
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType

class UploadImageUseCase {

    suspend operator fun invoke(imageUri: Uri): Result<String> {
        // The millisecond timestamp gives each call made at a different time its own file under
        // the status cache folder.
        val tmpStatusFilePath = "${FileUtil.cachePath}${File.separator}status/temp_${System.currentTimeMillis()}.jpg"
        AppContext.appContext.contentResolver.openInputStream(imageUri)?.use { input ->
            val tmpFile = File(tmpStatusFilePath)
            // 创建临时文件夹
            FileUtil.newFileDirs(tmpFile.parent)
            tmpFile.createNewFile()
            FileOutputStream(tmpFile).use { fileOutput ->
                BufferedOutputStream(fileOutput).use { output ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                }
            }
            // 图片压缩
            Compressor.compress(AppContext.context, tmpFile) {
                resolution(800, 600)
                quality(90)
                size(2_097_152) // 2 MB
                format(Bitmap.CompressFormat.JPEG)
                // Writing the output back to the same file overwrites the raw copy, so the upload
                // sends the compressed bytes.
                destination(tmpFile)
            }
            // 构造文件上传表单
            val fileList = arrayListOf(SimpleOkHttp.FileForm("pic", tmpFile, "image/jpg".toMediaType()))
            return getResult {
                val json = OkHttp.post("/upload/image", fileParams = fileList).toJson()
                // The response data must be an object with a string "url" field.
                val url = json.dataIfSuccess.asJsonObject.get("url").asString // 获取图片URL
                FileUtil.deleteFile(tmpStatusFilePath) // 删除临时文件
                url
            }
        }
        // Reached only when openInputStream returns null.
        return getResult { "" }
    }

}
