package com.velrenor.linkidea.util

import android.content.Context

/** The application Context, set once by AppApplication; read as context, appContext, getContext() and getAppContext(). */
object AppContext {
    private lateinit var ctx: Context

    @get:JvmName("context") val context: Context get() = ctx
    @get:JvmName("appContext") val appContext: Context get() = ctx

    fun getContext(): Context = ctx
    fun getAppContext(): Context = ctx

    fun init(context: Context) {
        ctx = context.applicationContext
    }
}
