// Stand-in for org.android.agoo.oppo.OppoRegister (Umeng push's OPPO channel, a push service),
// written from the app's calls (util/PushHelper.kt). Plain stand-in: there is no vendor push
// service here, so registering only logs.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel is not available; nothing registered");
    }
}
