/*
 * Exports the app's ideas, actions, statuses, follow items, hobbies and hobby records as one zip
 * archive written to a caller-chosen Uri. Each private helper maps repository rows through
 * export(), serializes the list to JSON with a Moshi adapter that includes DateJsonAdapter, saves
 * it under the cache "export" directory and returns the file path. invoke runs the six helpers,
 * zips their files into a cache archive, streams that archive to the Uri, then deletes every
 * temporary file.
 */
package com.velrenor.linkidea.interactors.setting

import android.net.Uri
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.presenter.setting.DateJsonAdapter
import com.velrenor.linkidea.presenter.setting.FollowExport
import com.velrenor.linkidea.presenter.setting.HobbyExport
import com.velrenor.linkidea.presenter.setting.HobbyRecordExport
import com.velrenor.linkidea.presenter.setting.IdeaActionExport
import com.velrenor.linkidea.presenter.setting.IdeaExport
import com.velrenor.linkidea.presenter.setting.StatusExport
import com.velrenor.linkidea.presenter.setting.export
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.FileUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Reads from four repositories and holds no other state, so each invoke call rebuilds every export
 * file from scratch.
 */
class DataExportUseCase(
  private val ideaRepo: IdeaDataRepository,
  private val actionRepo: ActionDataRepository,
  private val statusRepo: StatusRepository,
  private val hobbyRepo: HobbyRepository
) {

  /**
   * exportIdea runs first and creates the export directory; exportAction, exportStatus and
   * exportFollowList do not call newFileDirs themselves, so keep exportIdea ahead of them.
   */
  suspend operator fun invoke(fileUri: Uri) {
    val start = System.currentTimeMillis()
    val ideaPath = exportIdea()
    val actionPath = exportAction()
    val statusPath = exportStatus()
    val followsPath = exportFollowList()
    val hobbyPath = exportHobby()
    val hobbyRecordPath = exportHobbyRecord()
    // The start time in milliseconds gives the archive a per-run name, e.g. start = 123456 gives
    // cachePath/data_123456.zip.
    val path = FileUtil.cachePath + File.separator + "data_" + start + ".zip"
    FileUtil.zipFiles(arrayListOf(ideaPath, actionPath, statusPath, followsPath, hobbyPath, hobbyRecordPath), path)

    // Copy the zip archive into the user-chosen destination
    val outputStream = AppContext.getAppContext().contentResolver.openOutputStream(fileUri)
    // If the resolver returns null for the Uri, nothing is copied, but the cleanup below still
    // runs.
    outputStream?.use { os ->
      FileInputStream(path).use { input ->
        BufferedOutputStream(os).use { output ->
          val buffer = ByteArray(1024)
          var len = 0
          // also stores each read count in len before the comparison; read returns -1 only at end
          // of stream, and a short final read writes just len bytes.
          while (input.read(buffer).also { len = it } != -1) {
            output.write(buffer, 0, len)
          }
        }
      }
    }

    // These deletions are reached only if every step above finished without throwing, and they
    // remove the zip together with the six JSON files.
    FileUtil.deleteFile(ideaPath)
    FileUtil.deleteFile(actionPath)
    FileUtil.deleteFile(statusPath)
    FileUtil.deleteFile(followsPath)
    FileUtil.deleteFile(path)
    FileUtil.deleteFile(hobbyPath)
    FileUtil.deleteFile(hobbyRecordPath)
  }

  /**
   * Follow items come from the idea repository through getFollowItem, not from a separate
   * repository.
   */
  private suspend fun exportFollowList(): String {
    val allFollowList = mutableListOf<FollowExport>()
    ideaRepo.getFollowItem().forEach {
      allFollowList.add(it.export())
    }
    // The adapter is built on each call; a List of FollowExport serializes as a JSON array, and an
    // empty list gives "[]".
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<FollowExport>>(
        Types.newParameterizedType(
          MutableList::class.java,
          FollowExport::class.java
        )
      )
    val json = adapter.toJson(allFollowList)
    // The file name is fixed, so each export overwrites the previous follow.json in the cache.
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "follow.json"
    FileUtil.saveToFile(json, path)
    return path
  }

  private suspend fun exportStatus(): String {
    val allStatusList = mutableListOf<StatusExport>()
    statusRepo.getAll().forEach {
      allStatusList.add(it.export())
    }
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<StatusExport>>(
        Types.newParameterizedType(
          MutableList::class.java,
          StatusExport::class.java
        )
      )
    val json = adapter.toJson(allStatusList)
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "status.json"
    FileUtil.saveToFile(json, path)
    return path
  }

  private suspend fun exportAction(): String {
    val allActionList = mutableListOf<IdeaActionExport>()
    actionRepo.getAll().forEach {
      allActionList.add(it.export())
    }
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<IdeaActionExport>>(
        Types.newParameterizedType(
          MutableList::class.java,
          IdeaActionExport::class.java
        )
      )
    val json = adapter.toJson(allActionList)
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "action.json"
    FileUtil.saveToFile(json, path)
    return path
  }

  /**
   * Unlike the action, status and follow exports, this one creates the shared export directory
   * before saving.
   */
  private suspend fun exportIdea(): String {
    val allIdeaList = mutableListOf<IdeaExport>()
    ideaRepo.getAll().forEach {
      allIdeaList.add(it.export())
    }
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<IdeaExport>>(
        Types.newParameterizedType(MutableList::class.java, IdeaExport::class.java)
      )
    val json = adapter.toJson(allIdeaList)
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "idea.json"
    // The parent of cachePath/export/idea.json is cachePath/export, the directory that every
    // export file shares.
    val dir = File(path).parent
    FileUtil.newFileDirs(dir)
    FileUtil.saveToFile(json, path)
    return path
  }

  private suspend fun exportHobby(): String {
    val allIdeaList = mutableListOf<HobbyExport>()
    // getOrNull turns a failed result into null, so the safe call skips the loop and hobby.json
    // still holds an empty array.
    hobbyRepo.allHobby().getOrNull()?.forEach {
      allIdeaList.add(it.export())
    }
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<HobbyExport>>(
        Types.newParameterizedType(MutableList::class.java, HobbyExport::class.java)
      )
    val json = adapter.toJson(allIdeaList)
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "hobby.json"
    val dir = File(path).parent
    FileUtil.newFileDirs(dir)
    FileUtil.saveToFile(json, path)
    return path
  }

  private suspend fun exportHobbyRecord(): String {
    val allIdeaList = mutableListOf<HobbyRecordExport>()
    // As with hobbies, a failed allRecord result leaves the list empty instead of stopping the
    // export.
    hobbyRepo.allRecord().getOrNull()?.forEach {
      allIdeaList.add(it.export())
    }
    val adapter = Moshi.Builder()
      .add(DateJsonAdapter())
      .add(KotlinJsonAdapterFactory())
      .build().adapter<List<HobbyRecordExport>>(
        Types.newParameterizedType(MutableList::class.java, HobbyRecordExport::class.java)
      )
    val json = adapter.toJson(allIdeaList)
    val path = FileUtil.cachePath + File.separator + "export" + File.separator + "hobby_record.json"
    val dir = File(path).parent
    // Creating the directory again here lets this helper work even when it is called on its own.
    FileUtil.newFileDirs(dir)
    FileUtil.saveToFile(json, path)
    return path
  }

}
