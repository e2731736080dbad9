/*
 * An abstract widget provider that asks for its data by broadcast and later draws the widgets from
 * a reply. onUpdate sends a refresh broadcast that carries the input, the contract key and the
 * widget ids. It then creates the three processing classes by reflection and registers them with
 * WidgetUtils under the contract key. A later ACTION_APPWIDGET_UPDATE whose launcher extra equals
 * the contract key is handled here: the output is parsed from that intent and passed to invoke.
 * All other broadcasts go to the normal AppWidgetProvider dispatch.
 */
package com.velrenor.linkidea.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/*
* 一个AppWidget只接收某个类型的数据，以转载更新。所以泛型O是AppWidget的数据类型。非process module中接收的是业务数据类型
* 而process module接收的是Intent，所以还需要一个parseOutputData将Intent转换为业务数据
* 问题：
* 如果数据较小则需要通过Intent传输.需要定义Intent进出的转换函数
* */
abstract class BaseAppWidgetProvider<I, O> : AppWidgetProvider(),
    Function3<Context, IntArray, O?, Unit> {

    abstract val inputData: (Intent, I) -> Unit
    abstract val parseOutputData: (Context,Intent) -> O?
    abstract val contractKey: String
    abstract val input: I

    /**
     * These are instantiated with Class.newInstance in onUpdate, so each needs an accessible
     * no-argument constructor. Without one, onUpdate throws.
     */
    abstract val serviceInputData: Class<out ((Context, Intent) -> I)>
    abstract val serviceOutputData: Class<out ((Intent, O?) -> Unit)>
    abstract val serviceMapData: Class<out SuspendMap<I, O>>

    override fun onEnabled(context: Context) {
        WidgetUtils.startWidgetService(context)
    }

    override fun onReceive(context: Context, intent: Intent) {

        // The match is checked before super.onReceive. Returning early keeps a matching reply out
        // of the default dispatch.
        if(isUpdateBroadcast(intent)){
            // If the reply has no id array, it is dropped with no widget updated.
            val appWidgetIds = intent.getIntArrayExtra(
                "com.velrenor.linkidea.widget.widget_id") ?: return
            val dataO = parseOutputData(context, intent)
            invoke(context, appWidgetIds, dataO)
            return
        }

        super.onReceive(context, intent)
    }

    /**
     * Both the action and the key must match, so a reply tagged with another provider's
     * contractKey falls through to super.
     */
    private fun isUpdateBroadcast(intent: Intent): Boolean =
        intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE
                && intent.getStringExtra("com.velrenor.linkidea.widget.launcher_obj") == contractKey

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // onReceive checks these same launcher and widget id extra keys on the reply.
        val broadcastIntent = Intent("com.velrenor.linkidea.widget.refresh_receiver").apply {
            inputData(this, input)
            putExtra("com.velrenor.linkidea.widget.launcher_obj", contractKey)
            putExtra("com.velrenor.linkidea.widget.widget_id", appWidgetIds)
        }
        context.sendBroadcast(broadcastIntent)


        val dataService = serviceInputData.newInstance()
        val mapData = serviceMapData.newInstance()
        val dataServiceOutput = serviceOutputData.newInstance()

        // Registration uses contractKey and repeats on every onUpdate call.
        WidgetUtils.registerProcesser(contractKey, dataService, mapData, dataServiceOutput)
        WidgetUtils.onWidgetEnable(appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        WidgetUtils.onWidgetDelete(appWidgetIds)
    }
}
