/*
 * A service that turns refresh broadcasts into widget update broadcasts and passes idea change
 * events on to the widgets. Each ACTION_NAME broadcast names a contract. The DataProcess
 * registered for it in WidgetUtils.dataProcessMap produces an Intent from the incoming one on its
 * own dispatcher. That Intent is then re-sent as APPWIDGET_UPDATE, carrying the contract and
 * widget ids. onCreate registers the receiver and the EventBus subscriber and sets
 * WidgetUtils.serviceInit. onDestroy undoes all three and cancels any running work.
 */
package com.velrenor.linkidea.widget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.velrenor.linkidea.presenter.broadcast.DeleteIdeaEvent
import com.velrenor.linkidea.presenter.broadcast.FollowEvent
import com.velrenor.linkidea.presenter.broadcast.IdeaChangeEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WidgetService : Service(), CoroutineScope {
    /**
     * Main plus a Job owned by this service, so cancelling this context in onDestroy stops every
     * process that was launched.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    override fun onCreate() {
        super.onCreate()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val contract = intent.getStringExtra(KEY_FOR_CONTRACT)
                // Read as an int array and copied unchanged onto the outgoing intent.
                val widgetId = intent.getIntArrayExtra(KEY_FOR_WIDGET_ID)
                // A missing or unregistered contract finds no process, so the broadcast is
                // ignored.
                WidgetUtils.dataProcessMap[contract]?.also { process ->
                    launch(process.dispatcher) {
                        (process(this@WidgetService, intent)).also {
                            it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            // Addressed to this app, as WidgetUtils.update does, so the provider
                            // declared in the manifest receives it from Android 8 on.
                            it.setPackage(packageName)
                            it.putExtra(KEY_FOR_CONTRACT, contract)
                            it.putExtra(KEY_FOR_WIDGET_ID, widgetId)
                        }.also { sendBroadcast(it) }
                    }
                }
            }
        }
        // Registered at runtime, so refresh broadcasts are handled only while this service is
        // alive.
        registerReceiver(receiver, IntentFilter(ACTION_NAME))
        EventBus.getDefault().register(this)
        WidgetUtils.serviceInit = true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        EventBus.getDefault().unregister(this)
        coroutineContext.cancel()
        WidgetUtils.serviceInit = false
    }

    private lateinit var receiver: BroadcastReceiver

    // The idea screens post these when the followed ideas or their actions change; the enabled
    // widgets are then asked to update.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent) = WidgetUtils.update(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteIdeaEvent) = WidgetUtils.update(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IdeaChangeEvent) = WidgetUtils.update(this)
}
