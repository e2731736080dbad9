/*
 * Restores app data from a zip backup. The archive behind a content Uri is unpacked into a new
 * cache folder, and each JSON file in it is then parsed with Moshi and written through the
 * repositories. Ideas are imported first because that step returns a map from each exported idea
 * id to the saved Idea, and the follow step uses it to repoint follows. Ideas with their actions,
 * and hobbies with their records, are each saved in one ObjectBox transaction. The temp folder is
 * removed only after all four import steps return.
 */
package com.velrenor.linkidea.interactors.setting

import android.net.Uri
import android.util.Log

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrenor.linkidea.data.ObjectBox
import com.velrenor.linkidea.data.action.ActionDataRepository
import com.velrenor.linkidea.data.hobby.HobbyRepository
import com.velrenor.linkidea.data.idea.IdeaDataRepository
import com.velrenor.linkidea.data.status.StatusRepository
import com.velrenor.linkidea.domain.Hobby_
import com.velrenor.linkidea.domain.HobbyRecord
import com.velrenor.linkidea.domain.Idea
import com.velrenor.linkidea.domain.IdeaAction
import com.velrenor.linkidea.presenter.setting.DateJsonAdapter
import com.velrenor.linkidea.presenter.setting.FollowExport
import com.velrenor.linkidea.presenter.setting.HobbyExport
import com.velrenor.linkidea.presenter.setting.HobbyRecordExport
import com.velrenor.linkidea.presenter.setting.IdeaActionExport
import com.velrenor.linkidea.presenter.setting.IdeaExport
import com.velrenor.linkidea.presenter.setting.StatusExport
import com.velrenor.linkidea.presenter.setting.`import`
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.util.FileUtil
import io.objectbox.relation.ToMany

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Each invoke call imports one archive, and a JSON file that is absent from it simply skips its
 * step.
 */
class DataImportUseCase(
    private val ideaRepo: IdeaDataRepository,
    private val actionRepo: ActionDataRepository,
    private val statusRepo: StatusRepository,
    private val hobbyRepo: HobbyRepository,
) {

    operator fun invoke(fileUri: Uri) {
        // The current millis make each run unpack into its own folder, so files from an earlier
        // import cannot mix in.
        val tempImportDir =
            "${FileUtil.getCachePath()}${File.separator}import/temp_${System.currentTimeMillis()}${File.separator}"
        // If the resolver returns null, nothing is unpacked and the folder is never made, so every
        // later step finds no file and writes nothing.
        AppContext.appContext.contentResolver.openInputStream(fileUri)
            .use { inputStream ->
                if (inputStream != null) {
                    FileUtil.newFileDirs(tempImportDir)
                    ZipInputStream(BufferedInputStream(inputStream)).use { zipInputStream ->
                        val canonicalImportDir = File(tempImportDir).canonicalPath + File.separator
                        var entry: ZipEntry? = null
                        // nextEntry both moves to the next entry and stores it in entry, and the
                        // loop ends when it returns null.
                        while (zipInputStream.nextEntry?.also { entry = it } != null) {
                            val currentEntry = entry
                            // Directory entries produce no file, and the later steps read only
                            // fixed file names at the top of the folder.
                            if (currentEntry == null || currentEntry.isDirectory) continue
                            val outFile = File(tempImportDir + File.separator + currentEntry.name)
                            // Skip entries whose path would lead outside the import directory
                            if (!outFile.canonicalPath.startsWith(canonicalImportDir)) continue
                            // A later entry with the same name overwrites the earlier file.
                            FileOutputStream(outFile).use { fileOutputStream ->
                                BufferedOutputStream(fileOutputStream, 1024).use { outputStream ->
                                    val buffer = ByteArray(1024)
                                    while (true) {
                                        // Here -1 marks the end of the current entry, not of the
                                        // archive, so this loop copies exactly one entry.
                                        val read = zipInputStream.read(buffer)
                                        if (read == -1) break
                                        outputStream.write(buffer, 0, read)
                                    }
                                    outputStream.flush()
                                }
                            }
                        }
                    }
                }
            }
        // importIdea must run before importFollowList, because the follows need the new idea ids.
        val importedIdeas = importIdea(tempImportDir)
        importStatus(tempImportDir)
        importFollowList(tempImportDir, importedIdeas)
        importHobby(tempImportDir)
        FileUtil.deleteFile(tempImportDir)
    }

    /**
     * Reads follow.json if present; a JSON null body writes nothing.
     */
    private fun importFollowList(zipFilePath: String, importedIdeas: Map<Long, Idea>) {
        val followFile = File("$zipFilePath${File.separator}follow.json")
        if (followFile.exists()) {
            val followStr = followFile.readText()
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val followExportListAdapter = moshi.adapter<List<FollowExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, FollowExport::class.java
                )
            )
            val followExportList = followExportListAdapter.fromJson(followStr)
            if (followExportList != null) {
                // A follow points at its idea's new id, given when the idea was imported.
                ideaRepo.importFollow(followExportList.map {
                    // Example: a follow with ideaId 7 takes the id of the Idea stored under key 7,
                    // for instance 42 after saving; an ideaId with no match keeps its old value.
                    it.copy(ideaId = importedIdeas[it.ideaId]?.id ?: it.ideaId).import()
                }.toMutableList())
            }
        }
    }


    /**
     * Statuses need no id remapping, so each exported entry is converted and passed to the
     * repository as is.
     */
    private fun importStatus(zipFilePath: String) {
        val statusFile = File("$zipFilePath${File.separator}status.json")
        if (statusFile.exists()) {

            val statusStr = statusFile.readText()
            Log.d("statusStr", statusStr)
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val statusExportListAdapter = moshi.adapter<List<StatusExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, StatusExport::class.java
                )
            )
            val statusExportList = statusExportListAdapter.fromJson(statusStr)
            if (statusExportList != null) {
                statusRepo.import(
                    statusExportList.map {
                        it.import()
                    }.toMutableList()
                )
            }
        }
    }

    /**
     * action.json is read first so that the actions can be attached to their ideas; without it
     * every idea gets an empty action list.
     */
    private fun importIdea(zipFilePath: String): Map<Long, Idea> {
        val importedIdeas = mutableMapOf<Long, Idea>()
        var ideaActionExportList: List<IdeaActionExport>? = null
        val actionFile = File("$zipFilePath${File.separator}action.json")
        if (actionFile.exists()) {
            val actionStr = actionFile.readText()
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val ideaActionExportListAdapter = moshi.adapter<List<IdeaActionExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, IdeaActionExport::class.java
                )
            )
            // A JSON null body becomes an empty list, which leaves every idea without actions.
            ideaActionExportList = ideaActionExportListAdapter.fromJson(actionStr) ?: mutableListOf()
        }

        val ideaFile = File("$zipFilePath${File.separator}idea.json")
        if (ideaFile.exists()) {
            val allActionList = mutableListOf<IdeaAction>()
            val ideaStr = ideaFile.readText()
            Log.d("ideaStr", ideaStr)
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val ideaExportListAdapter = moshi.adapter<List<IdeaExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, IdeaExport::class.java
                )
            )
            val ideaExportList = ideaExportListAdapter.fromJson(ideaStr)
            if (ideaExportList != null) {
                val ideaList = ideaExportList.map {
                    val idea = it.import()
                    val actionList =
                        ideaActionExportList?.filter { a -> a.ideaId == idea.id }?.map { a ->
                            a.import()
                        }?.toMutableList() ?: mutableListOf()
                    allActionList.addAll(actionList)
                    // The map is keyed by the old id, and it holds the same object whose id
                    // changes when it is saved, so importFollowList sees the new id.
                    importedIdeas[idea.id] = idea
                    // In ObjectBox, an id of 0 marks an object as new, so saving assigns a fresh
                    // id instead of overwriting an existing row.
                    idea.id = 0
                    idea.actionList.addAll(actionList)
                    idea
                }.toMutableList()
                // Actions and ideas are written in one transaction. If the store is null, nothing
                // is saved, but the map is still returned.
                ObjectBox.store.value?.runInTx {
                    if (allActionList.isNotEmpty()) {
                        actionRepo.import(allActionList)
                    }
                    if (ideaList.isNotEmpty()) {
                        ideaRepo.import(ideaList)
                    }
                }

            }
        }
        return importedIdeas
    }

    /**
     * Mirrors importIdea: records from hobby_record.json are grouped under hobbies from hobby.json
     * by matching hobbyId against each hobby's exported id.
     */
    private fun importHobby(zipFilePath: String) {
        var hobbyRecordExportList: List<HobbyRecordExport>? = null
        val hobbyRecordFile = File("$zipFilePath${File.separator}hobby_record.json")
        if (hobbyRecordFile.exists()) {
            val hobbyRecordStr = hobbyRecordFile.readText()
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val hobbyRecordExportListAdapter = moshi.adapter<List<HobbyRecordExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, HobbyRecordExport::class.java
                )
            )
            // A JSON null body becomes an empty list, so every hobby gets no records.
            hobbyRecordExportList = hobbyRecordExportListAdapter.fromJson(hobbyRecordStr) ?: mutableListOf()
        }

        val ideaFile = File("$zipFilePath${File.separator}hobby.json")
        if (ideaFile.exists()) {
            val allHobbyRecordList = mutableListOf<HobbyRecord>()
            val ideaStr = ideaFile.readText()
            Log.d("ideaStr", ideaStr)
            val moshi = Moshi.Builder()
                .add(DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val hobbyExportListAdapter = moshi.adapter<List<HobbyExport>>(
                Types.newParameterizedType(
                    MutableList::class.java, HobbyExport::class.java
                )
            )
            val hobbyExportList = hobbyExportListAdapter.fromJson(ideaStr)
            if (hobbyExportList != null) {
                val hobbyList = hobbyExportList.map {
                    val hobby = it.import()
                    val actionList =
                        hobbyRecordExportList?.filter { a -> a.hobbyId == hobby.id }?.map { a ->
                            a.import()
                        }?.toMutableList() ?: mutableListOf()
                    allHobbyRecordList.addAll(actionList)
                    // The id is reset only after the record filter above has used the exported id.
                    hobby.id = 0
                    // A new ToMany bound to this hobby replaces whatever relation the converted
                    // object held, so only the matched records are attached.
                    hobby.recordList = ToMany(hobby, Hobby_.recordList)
                    // Putting the hobby points each attached record at the hobby's new id.
                    hobby.recordList?.addAll(actionList)
                    hobby
                }.toMutableList()
                // Hobbies go first: clearing the hobby box also clears every stored record's link
                // to a hobby, so the records are written after the hobbies have their new ids.
                ObjectBox.store.value?.runInTx {
                    if (hobbyList.isNotEmpty()) {
                        hobbyRepo.import(hobbyList)
                    }
                    if (allHobbyRecordList.isNotEmpty()) {
                        hobbyRepo.importRecord(allHobbyRecordList)
                    }
                }

            }
        }
    }
}
