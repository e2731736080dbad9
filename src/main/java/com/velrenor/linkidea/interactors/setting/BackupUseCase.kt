/*
 * Exports all four repositories into a zip in the cache export folder through DataExportUseCase,
 * posts it to the sync endpoint, and only after the reply passes the success check clears the
 * need-sync flag, stores the sync time and deletes the zip. A throw at any earlier step leaves
 * both keys unchanged.
 */
package com.velrenor.linkidea.interactors.setting

import android.net.Uri
import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.OkHttp
import com.velrenor.linkidea.util.SimpleOkHttp
import com.velrenor.linkidea.util.getDataIfSuccess
import com.velrenor.linkidea.util.toJson
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

class BackupUseCase(
    private val ideaRepo: IdeaDataRepository,
    private val actionRepo: ActionDataRepository,
    private val statusRepo: StatusRepository,
    private val hobbyRepo: HobbyRepository
) {
    suspend operator fun invoke() {
        // 先导出到文件
        val localDir = "${FileUtil.getCachePath()}${File.separator}export"
        // The millisecond timestamp gives each run its own zip name.
        val filePath = "${localDir}/temp_${System.currentTimeMillis()}.zip"
        val tmpFile = File(filePath)
        // The export folder must exist first, because createNewFile throws when the parent
        // directory is missing.
        FileUtil.newFileDirs(tmpFile.parent!!)
        if (!tmpFile.exists()) {
            tmpFile.createNewFile()
        }

        DataExportUseCase(ideaRepo, actionRepo, statusRepo, hobbyRepo).invoke(Uri.fromFile(tmpFile))

        val fileList = arrayListOf(
            SimpleOkHttp.FileForm(
                "zip",
                tmpFile,
                "application/zip".toMediaType()
            )
        )
        val rsp = OkHttp.post("/journal/sync",
            fileParams = fileList)
        // Reading url throws if the reply lacks it, so such a reply also stops the flags below
        // from being updated.
        val json = rsp.toJson()
        // 服务端返回的文件地址目前未使用，只校验返回是否成功
        json.getDataIfSuccess().asJsonObject["url"].asString

        // 更新标记和同步时间
        KV.user()?.putBoolean("key_need_sync_to_server", false)
        KV.user()?.putLong("key_last_sync_time", System.currentTimeMillis())

        FileUtil.deleteFile(filePath)
    }
}
