/*
 * Sends HTTP GET, multipart POST, JSON POST and file-download requests through one shared
 * OkHttpClient, running each on the IO dispatcher so suspend callers never block their own thread.
 * Headers set with the common-header methods are attached to every GET and POST built through
 * newBuilder, followed by any per-call headers. A relative path is joined onto domain, while an
 * explicit url is used as given. Downloads use a bare request with no common headers and stream
 * the body to a file, reporting percentage progress.
 */
package com.velrenor.linkidea.util

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST
import okio.buffer
import okio.sink

open class SimpleOkHttp {

    internal val JSON = "application/json; charset=utf-8".toMediaType()
    
    //默认请求服务器地址; the system property backend.url points the app at another server
    internal val domain = System.getProperty("backend.url") ?: "https://backend.example/api"
    
    /**
     * Mirror of commonHeader kept as a mutable map, so that one key can change and the immutable
     * Headers can be rebuilt from it; the two fields are updated together.
     */
    private var commonHeaderMap: HashMap<String, String>? = null
    
    private var commonHeader: Headers? = null
    
    
    /**
     * convenient for setting
     */
    fun setCommonHeader(header: Map<String, String>) {
        commonHeaderMap = HashMap(header)
        commonHeader = header.toHeaders()
    }

    /**
     * convenient for setting
     */
    fun addCommonHeader(key: String, value: String) {
        // The first call creates both fields; later calls overwrite the key in the map and rebuild
        // the whole Headers object.
        if (commonHeader == null) {
            commonHeader = headersOf(key, value)
            commonHeaderMap = HashMap()
            commonHeaderMap!![key] = value
        } else {
            commonHeaderMap!![key] = value
            commonHeader = commonHeaderMap!!.toHeaders()
        }
    }

    /**
     * convenient for setting
     */
    fun removeCommonHeader(key: String) {
        // Does nothing before any header has been set.
        if (commonHeaderMap != null) {
            commonHeaderMap!!.remove(key)
            commonHeader = commonHeaderMap!!.toHeaders()
        }
    }

    /**
     * convenient for setting cookie
     */
    fun setSession(session: String) {
        addCommonHeader("Cookie", "session=$session")
    }
    
    fun removeCookie() {
        removeCommonHeader("Cookie")
    }
    
    
    /**
     * Per-call headers are added with addHeader, so a name that also exists in the common headers
     * is sent twice rather than replaced.
     */
    internal fun newBuilder(header: Map<String, String>?): Request.Builder {
        val builder = Request.Builder()
        if (commonHeader != null) builder.headers(commonHeader!!)
        if (header != null) header.forEach { builder.addHeader(it.key, it.value) }
        return builder
    }


    internal val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()


    suspend fun get(
        path: String?,
        url: String? = null,
        header: Map<String, String>? = null,
        params: Map<String, Any>? = null
    ): String {

        return withContext(Dispatchers.IO) {
            // Joins path onto domain, adding a slash only when the path does not start with one,
            // so "/a" and "a" both give domain + "/a". A null path with no url, or an empty path,
            // throws here.
            val _url = url ?: if (path!![0] == '/') domain + path else "$domain/$path"

            val request = newBuilder(header)
                .get()
                .url(getUrl(_url, params))
                .build()
            logRequest(request, params)

            // use closes the response once checkResponse has produced the string.
            okHttpClient.newCall(request).execute().use {
                checkResponse(it).apply { logResponse("get", _url, this) }
            }
        }
    }


    suspend fun post(
        path: String?,
        url: String? = null,
        header: Map<String, String>? = null,
        params: Map<String, Any>? = null,
        fileParams: List<FileForm>? = null
    ): String {

        return withContext(Dispatchers.IO) {
            val _url = url ?: if (path!![0] == '/') domain + path else "$domain/$path"
            // Each params value is sent as its toString() text; each file part uses the file's own
            // name as its filename.
            val bodyBuilder = MultipartBody.Builder()
            params?.forEach {
                bodyBuilder.addFormDataPart(it.key, it.value.toString())
            }
            fileParams?.forEach {
                bodyBuilder.addFormDataPart(it.name, it.file.name, it.file.asRequestBody(it.mediaType))
            }
            val body = bodyBuilder.build()

            val request = newBuilder(header).url(_url).post(body).build()
            logRequest(request, params)

            okHttpClient.newCall(request).execute().use {
                checkResponse(it).apply { logResponse("post", _url, this) }
            }
        }
    }


    suspend fun post(
        path: String?,
        url: String? = null,
        header: Map<String, String>? = null,
        params: Map<String, Any>? = null
    ): String {

        return withContext(Dispatchers.IO) {
            val _url = url ?: if (path!![0] == '/') domain + path else "$domain/$path"
            // A null params map sends an empty body rather than JSON "null".
            val body: RequestBody =
                if (params != null) gson.toJson(params).toRequestBody(JSON)
                else EMPTY_REQUEST


            val request = newBuilder(header).url(_url).post(body).build()
            logRequest(request, params)

            okHttpClient.newCall(request).execute().use {
                checkResponse(it).apply { logResponse("post", _url, this) }
            }
        }
    }


    suspend fun download(url: String, destFile: File, progressListener: DownloadProgressListener? = null) {
        withContext(Dispatchers.IO) {
            // Built without newBuilder, so common headers such as the session cookie are not sent.
            val request = Request.Builder().url(url).build()
            val response = okHttpClient.newCall(request).execute()
            // A non-2xx status closes the response and fails with its code instead of writing an
            // error body to the file.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP ${response.code}")
            }

            response.body?.apply {
                source().use { buf ->
                    val totalSize = contentLength()
                    var currentSize = 0L
                    destFile.sink().buffer().use { sink ->
                        var count: Long
                        while (true) {
                            // Reads up to 8192 bytes straight into the sink's buffer; emit then
                            // writes them to the file, so memory use stays bounded.
                            count = buf.read(sink.buffer, 8192)
                            if (count == -1L) break
                            sink.emit()
                            progressListener?.also {
                                currentSize += count
                                // contentLength is -1 when unknown, which skips progress. For
                                // example, 250 of 1000 bytes gives 100*250/1000 = 25. Multiplying
                                // as Long avoids Int overflow on large files.
                                if (totalSize > 0) it.onProgress((100 * currentSize / totalSize).toInt())
                            }
                        }
                        sink.flush()
                    }
                }
            }
        }
    }
    
    /**
     * One file part of a multipart POST: the form field name, the file to upload and its content
     * type.
     */
    class FileForm(val name: String, val file: File, val mediaType: MediaType)

}
