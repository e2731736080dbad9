/*
 * Turns a push-notification click into an app launch: the "activity" field of the JSON "body"
 * extra is forwarded as an "activity" extra on this package's launcher intent, which starts with
 * no transition animation before this screen finishes.
 */
package com.velrenor.linkidea.push

import android.content.Intent
import android.util.Log
import com.velrenor.linkidea.util.AppContext
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject

class PushNotifyActivity : UmengNotifyClickActivity() {
    private val TAG = PushNotifyActivity::class.java.simpleName

    override fun onMessage(intent: Intent) {
        super.onMessage(intent);
        val body = intent.getStringExtra("body")
        Log.d(TAG, "body: $body")
        val json = JSONObject(body)
        // optString returns an empty string when the key is absent, so the launcher can receive an
        // empty value.
        val activity = json.optString("activity")
        val launchIntent = AppContext.getAppContext().packageManager.getLaunchIntentForPackage(AppContext.getAppContext().packageName)
        if (launchIntent != null) {
            launchIntent.putExtra("activity", activity)
            startActivity(launchIntent)
            overridePendingTransition(0, 0)
        }
        finish()
    }

}
