/*
 * Process-wide registry for the widgets. It tracks the enabled widget ids, holds the
 * contract-keyed DataProcess table that WidgetService looks up, and sends update broadcasts.
 * onWidgetEnable and onWidgetDelete keep the id set up to date, and update sends only while that
 * set is non-empty.
 */
package com.velrenor.linkidea.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

object WidgetUtils {
    fun startWidgetService(context: Context) {
        context.startService(Intent(context, WidgetService::class.java))
    }

    fun update(context: Context) {
        if (widgetIds.size > 0) {
            context.sendBroadcast(
                // Addressed to this app: from Android 8 an implicit broadcast does not reach a
                // receiver declared in the manifest.
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds.toIntArray())
            )
        }
    }

    internal fun onWidgetEnable(widgetIds: IntArray) {
        this.widgetIds.addAll(widgetIds.toList())
    }

    internal fun onWidgetDelete(widgetIds: IntArray) {
        this.widgetIds.removeAll(widgetIds.toList())
    }

    fun <I, O> registerProcesser(
        contractKey: String,
        getData: Context.(Intent) -> I,
        map: SuspendMap<I, O>,
        putData: Intent.(O) -> Unit
    ) {
        // Registering an existing key again replaces its earlier process.
        dataProcessMap[contractKey] =
            DataProcess(getData, map, putData)
    }

    fun unregisterProcesser(contractKey: String) {
        dataProcessMap.remove(contractKey)
    }

    internal val dataProcessMap: MutableMap<String, DataProcess<*, *>> =
        mutableMapOf()

    /**
     * A set, so enabling an id twice keeps one copy. It is held in memory only and starts empty in
     * each new process.
     */
    private var widgetIds = mutableSetOf<Int>()

    /**
     * Set to true by WidgetService.onCreate and back to false by onDestroy.
     */
    var serviceInit = false
}
