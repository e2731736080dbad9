/*
 * Receives intents sent to this activity and passes them to the shared WechatUtils API object,
 * which calls back onReq or onResp. Each callback copies the request or response into a Bundle,
 * broadcasts it within the app under its own action with the type added, and closes the activity.
 * If handling throws, the error is logged and the activity closes.
 */
package com.velrenor.linkidea.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.nordania.baseui.logLazy
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.velrenor.linkidea.third.WechatUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            WechatUtils.api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.logLazy()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent)
        try {
            WechatUtils.api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.logLazy()
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
        val bundle = Bundle()
        baseReq.toBundle(bundle)
        // The type goes under KEY_TYPE so receivers can tell which kind of request arrived before
        // reading the rest of the Bundle.
        val intent = Intent(ACTION_ON_REQ).putExtras(bundle).putExtra(KEY_TYPE, baseReq.type)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        val bundle = Bundle()
        baseResp.toBundle(bundle)
        val intent = Intent(ACTION_ON_RESP).putExtras(bundle).putExtra(KEY_TYPE, baseResp.type)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    companion object {
        const val ACTION_ON_REQ = "com.velrenor.linkidea.wxapi.ONREQ"

        const val ACTION_ON_RESP = "com.velrenor.linkidea.wxapi.ONRESP"

        const val KEY_TYPE = "wx_req_type"
    }
}
