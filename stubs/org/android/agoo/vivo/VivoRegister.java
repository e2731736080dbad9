// Stand-in for org.android.agoo.vivo.VivoRegister (Umeng push's vivo channel, a push service),
// written from the app's calls (util/PushHelper.kt). Plain stand-in: there is no vendor push
// service here, so registering only logs.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel is not available; nothing registered");
    }
}
