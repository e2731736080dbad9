// Stand-in for com.umeng.message.UmengNotifyClickActivity (Umeng push SDK, a push service),
// written from the app's calls (push/PushNotifyActivity.kt): the activity a push notification
// opens, handing the intent that started it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    /**
     * Receives the notification's intent; subclasses read its extras.
     */
    public void onMessage(Intent intent) {
    }
}
