/*
 * Resolves app storage paths, reads raw resources as UTF-8 text, and writes, zips, deletes or
 * creates files and directories. The cache path is computed once, when the object is first used.
 */
package com.velrenor.linkidea.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtil {

    @get:JvmName("cachePath")
    val cachePath: String = AppContext.getAppContext().let { it.getExternalFilesDir("Cache")?.path ?: it.cacheDir.path }

    fun getCachePath(): String = cachePath

    /**
     * Keeps the dot and takes the last segment only: "a/b.tar.gz" gives ".gz", "a/README" gives
     * null, and ".rc" gives ".rc".
     */
    fun fileExtension(path: String): String? =
        fileName(path).let { name -> name.lastIndexOf('.').let { if (it >= 0) name.substring(it) else null } }

    fun fileName(path: String): String = File(path).name

    fun fileNameWithoutExtension(path: String): String = File(path).nameWithoutExtension

    fun getFileString(id: Int): String = try {
        AppContext.getContext().resources.openRawResource(id).use { it.readBytes() }
            .toString(StandardCharsets.UTF_8)
    } catch (e: Exception) {
        ""
    }

    @Throws(IOException::class)
    fun zipFiles(fileList: List<String>, zipfile: String) {

        // Entries are named by file name alone, so two paths ending in the same name make
        // putNextEntry throw for a duplicate entry.
        ZipOutputStream(FileOutputStream(zipfile)).use {
            val buf = ByteArray(1024)
            fileList.forEach { fileName ->
                val file = File(fileName)
                it.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { fin ->
                    var len: Int
                    while (fin.read(buf).apply { len = this } > 0) {
                        it.write(buf, 0, len)
                    }
                }
            }
        }
    }

    fun saveToFile(content: String, fileName: String) {
        // Any existing file is replaced; the parent directory must already exist or createNewFile
        // throws IOException.
        File(fileName).apply {
            if (exists()) {
                delete()
            }
            createNewFile()
            writeText(content)
        }
    }

    fun deleteFile(fileName: String) {
        File(fileName).apply {
            if (exists()) {
                deleteRecursively()
            }
        }
    }

    fun newFileDirs(fileName: String?): File = File(fileName).apply {
        if (!exists()) mkdirs()
    }
}
