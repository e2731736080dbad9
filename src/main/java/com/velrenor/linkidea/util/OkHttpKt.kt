/*
 * Unwraps code/data/msg JSON envelopes into either the data object or HttpResponseException, and
 * appends query parameters to URLs. It also accepts only status 0 or 200 as body text, builds log
 * text for requests and responses, and installs the platform default TLS trust manager on an
 * OkHttpClient builder. Apart from the log tag, these helpers keep no shared state.
 */
package com.velrenor.linkidea.util

import com.nordania.baseui.logLazy
import com.google.gson.JsonObject

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

private const val TAG = "OkHttp"

@get:JvmName("dataIfSuccessValue")
val JsonObject.dataIfSuccess: JsonObject get() = getDataIfSuccess()
/**
 * Requires a numeric code field: code 0 returns the data object, and any other code throws with
 * msg as the message.
 */
fun JsonObject.getDataIfSuccess(): JsonObject {
    val code = get("code").asInt
    if (code == 0) {
        return get("data").asJsonObject
    } else {
        val msg = get("msg").asString
        throw HttpResponseException(code, msg)
    }
}

fun String.toCookieHeader(): Map<String, String> {
    return mapOf("Cookie" to "session=$this")
}

fun getUrl(url: String, params: Map<String, Any>?): String {
    if (params == null) return url
    StringBuilder(url).apply {
        // A separator is needed before the first pair only when the URL already holds a query that
        // does not end in ? or &. For example, "a?x=1" with {y:2} gives "a?x=1&y=2", and "a" gives
        // "a?y=2".
        var first = url.indexOf('?') < 0 || url.endsWith('?') || url.endsWith('&')
        if (url.indexOf('?') < 0) {
            append('?')
        }
        for ((k, v) in params.entries) {
            if (!first) append('&')
            append(k)
                .append('=')
                .append(v)
            first = false
        }
        return toString()
    }
}

internal fun checkResponse(response: Response): String {
    val code = response.code
    // Code 0 also counts as success. The body is read once as a string, and a missing body throws
    // with code -1.
    if (code == 0 || code == 200) {
        return response.body?.string() ?: throw HttpResponseException(-1, "empty response body")
    } else {
        throw HttpResponseException(code, response.message)
    }
}

private fun StringBuilder.appendHeader(h: Headers?): StringBuilder = if (h == null)
    apply { append('\n') }
else
    apply {
        for (i in 0 until h.size) {
            append('\t')
                .append(h.name(i))
                .append(": ")
                .append(h.value(i))
                .append('\n')
        }
    }

internal fun logRequest(request: Request, params: Map<String, Any>?) {
    logLazy(TAG) {
        StringBuilder(request.method)
            .append(':')
            .append(request.url)
            .append('\n')
            .append("headers:\n")
            .appendHeader(request.headers)
            .apply {
                // Only the body's content type is logged, not its contents.
                request.body?.let { body ->
                    append("body: ")
                        .append(body.contentType())
                        .append('\n')
                }
            }
            .apply {
                if (params != null) {
                    append("\tparams:\n")
                    for ((k, v) in params.entries) {
                        append("\t\t")
                            .append(k)
                            .append(": ")
                            .append(v)
                            .append('\n')
                    }
                }
            }
            .toString()
    }
}

internal fun logResponse(method: String, url: String, ret: String) {
    logLazy(TAG) { "$method:$url\n\t$ret" }
}

fun OkHttpClient.Builder.useDefaultTrustManager(): OkHttpClient.Builder {
    // Install the platform default trust manager
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    // A factory initialized with a null keystore uses the platform's default trusted certificates.
    // The first X509 manager is taken from it, and first() throws if there is none.
    val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory
    // This builder overload takes the trust manager alongside the socket factory, so both are
    // wired together.
    sslSocketFactory(sslSocketFactory, trustManager)
    return this
}
