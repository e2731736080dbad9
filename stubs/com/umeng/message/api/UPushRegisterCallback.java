// Stand-in for com.umeng.message.api.UPushRegisterCallback (Umeng push SDK), written from the
// app's calls (util/PushHelper.kt): the result of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
