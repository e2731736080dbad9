/*
 * Sets up push notifications through the Umeng PushAgent. preInit configures the agent with app
 * credentials, and init registers the device and uploads the returned token. init then registers
 * at most one vendor channel, chosen by device checks. uploadToken sends the token for the user id
 * stored under new_key_current_user_id.
 */
package com.velrenor.linkidea.util

import android.app.Application
import android.content.Context
import android.util.Log

import com.nordania.baseui.isHuaWei
import com.nordania.baseui.isMIUI
import com.nordania.baseui.isOppo
import com.nordania.baseui.isVivo
import com.velrenor.linkidea.data.user.UserDataRepository
import com.velrenor.linkidea.framework.LocalAndServerDataSource
import com.velrenor.linkidea.interactors.user.UploadPushTokenUseCase
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushHelper {
    private const val Key = "YOUR_UMENG_MESSAGE_SECRET"

    private const val XIAOMI_PUSH_ID = "YOUR_XIAOMI_PUSH_ID"
    private const val XIAOMI_PUSH_KEY = "YOUR_XIAOMI_PUSH_KEY"

    private const val OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY"
    private const val OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET"

    fun preInit(context: Context) {
        PushAgent.setup(context, "YOUR_UMENG_APPKEY", Key)
    }

    fun init(context: Application) {
        val mPushAgent = PushAgent.getInstance(context)
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(token: String?) {
                Log.i("Umeng push", "device token: $token")
                token?.let { uploadToken(it) }
            }

            override fun onFailure(code: String?, msg: String?) {
                // ignore error
            }
        })
        // The checks run in order, so a device matching several registers only with the first, and
        // a device matching none registers no vendor channel.
        if (isHuaWei()) {
            HuaWeiRegister.register(context)
        } else if (isVivo()) {
            VivoRegister.register(context)
        } else if (isOppo()) {
            OppoRegister.register(context, OPPO_PUSH_APPKEY, OPPO_PUSH_APPSECRET)
        } else if (isMIUI()) {
            MiPushRegistar.register(context, XIAOMI_PUSH_ID, XIAOMI_PUSH_KEY, false)
        }
    }

    fun uploadToken(token: String) {
        KV.system()?.run {
            val userId = getString("new_key_current_user_id", "")
            // A missing or empty stored user id skips the upload, since the token is sent together
            // with a user id.
            if (userId != null && userId.isNotEmpty()) {
                // The upload runs in GlobalScope, so it is not tied to any caller's lifecycle and
                // its errors do not return here.
                GlobalScope.launch {
                    UploadPushTokenUseCase(UserDataRepository(LocalAndServerDataSource())).invoke(userId, token)
                }
            }
        }
    }
}
