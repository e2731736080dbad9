/*
 * Downloads a backup zip from a URL into the cache and imports it with DataImportUseCase. It then
 * deletes the zip and sets a sync flag in the user key-value store.
 */
package com.velrenor.linkidea.interactors.setting

import android.net.Uri

import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.util.DownloadProgressListener
import com.velrenor.linkidea.util.FileUtil
import com.velrenor.linkidea.util.KV
import com.velrenor.linkidea.util.OkHttp

import java.io.File

class SyncDataUseCase(
    private val ideaRepo: IdeaDataRepository,
    private val actionRepo: ActionDataRepository,
    private val statusRepo: StatusRepository,
    private val hobbyRepo: HobbyRepository,
) {
    suspend operator fun invoke(backUrl: String){
        val zipFilePath = "${FileUtil.getCachePath()}${File.separator}import/temp_${System.currentTimeMillis()}.zip"
        val zipFile = File(zipFilePath)
        FileUtil.newFileDirs(zipFile.parent)
        // The empty file exists before the download, so the check below passes even if nothing was
        // written; an empty zip has no entries, so nothing is imported.
        if(!zipFile.exists()){
            zipFile.createNewFile()
        }
        OkHttp.download(backUrl, zipFile, object : DownloadProgressListener{

            override fun onProgress(current: Int) {
            }
        })
        if (zipFile.exists()) {
            DataImportUseCase(ideaRepo, actionRepo, statusRepo, hobbyRepo)(Uri.fromFile(zipFile))
        }
        FileUtil.deleteFile(zipFilePath)
        // The flag is set once the import and delete steps return without throwing, whether or not
        // any data was found.
        KV.user()?.putBoolean("key_sync_server_data", true)
    }
}
