package com.velrenor.linkidea.third

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nordania.baseui.toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velrenor.linkidea.util.AppContext
import com.velrenor.linkidea.wxapi.WXEntryActivity

/**
 * 微信开放平台：登录授权。微信的回调由 WXEntryActivity 以本地广播转发到这里
 */
object WechatUtils {
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    private const val AUTH_SCOPE = "snsapi_userinfo"
    private const val AUTH_STATE = "wechat_login"

    /**
     * 首次使用时创建并向微信注册
     */
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContext.context, APP_ID, true).apply {
            registerApp(APP_ID)
        }
    }

    /**
     * 授权结果：成功给出 code，失败给出错误码
     */
    abstract class WechatAuthResp : BroadcastReceiver() {
        abstract fun onAuth(code: String)

        abstract fun onError(code: Int)

        override fun onReceive(context: Context, intent: Intent) {
            // Only auth responses are handled here.
            if (intent.getIntExtra(WXEntryActivity.KEY_TYPE, ConstantsAPI.COMMAND_UNKNOWN) != ConstantsAPI.COMMAND_SENDAUTH) return
            val resp = SendAuth.Resp(intent.extras)
            val code = resp.code
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrEmpty()) {
                onAuth(code)
            } else {
                onError(resp.errCode)
            }
        }
    }

    /**
     * 拉起微信授权；结果回到 [resp]，由调用方 [unregister]
     */
    fun auth(context: Context, resp: WechatAuthResp) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(resp, IntentFilter(WXEntryActivity.ACTION_ON_RESP))
        if (!api.isWXAppInstalled) {
            toast("请先安装微信")
            resp.onError(BaseResp.ErrCode.ERR_UNSUPPORT)
            return
        }
        val req = SendAuth.Req().apply {
            scope = AUTH_SCOPE
            state = AUTH_STATE
        }
        if (!api.sendReq(req)) {
            resp.onError(BaseResp.ErrCode.ERR_SENT_FAILED)
        }
    }

    fun unregister(context: Context, resp: WechatAuthResp) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(resp)
    }
}
