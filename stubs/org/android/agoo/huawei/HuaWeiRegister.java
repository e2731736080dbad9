// Stand-in for org.android.agoo.huawei.HuaWeiRegister (Umeng push's Huawei channel, a push
// service), written from the app's calls (util/PushHelper.kt). Plain stand-in: there is no vendor
// push service here, so registering only logs.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "Huawei push channel is not available; nothing registered");
    }
}
