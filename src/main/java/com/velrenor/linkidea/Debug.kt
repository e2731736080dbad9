package com.velrenor.linkidea

import android.content.pm.ApplicationInfo
import com.velrenor.linkidea.util.AppContext

/** Runs [block] only in a debuggable build. */
fun doInDebug(block: () -> Unit) {
    if (AppContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) block()
}
