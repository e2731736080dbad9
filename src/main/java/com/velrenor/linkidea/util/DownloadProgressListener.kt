/*
 * Callback receiving a download's current progress as one integer.
 */
package com.velrenor.linkidea.util

interface DownloadProgressListener {
    fun onProgress(current: Int)
}
