// Stand-in for com.umeng.message.PushAgent (Umeng push SDK, a push service), written from the
// app's calls (util/PushHelper.kt). Plain stand-in: no push server is reached. register() answers
// on the main thread with a device token made on this device (a random id kept in
// SharedPreferences, so it stays the same across restarts), or fails when setup() gave no app key.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;
    private static String appKey;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized void setup(Context context, String appKey, String messageSecret) {
        PushAgent.appKey = appKey;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushAgent(app != null ? app : context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        final String key;
        synchronized (PushAgent.class) {
            key = appKey;
        }
        mainHandler.post(() -> {
            if (key == null || key.isEmpty()) {
                callback.onFailure("-1", "PushAgent.setup was not called with an app key");
                return;
            }
            callback.onSuccess(deviceToken());
        });
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }
}
