// Stand-in for org.android.agoo.xiaomi.MiPushRegistar (Umeng push's Xiaomi channel, a push
// service), written from the app's calls (util/PushHelper.kt). Plain stand-in: there is no vendor
// push service here, so registering only logs.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
        Log.i("MiPushRegistar", "Xiaomi push channel is not available; nothing registered");
    }
}
