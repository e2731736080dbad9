/*
 * Registers MoreStatusContract on an activity or a fragment. The returned launcher opens
 * MoreStatusActivity with launch(Unit) and passes the picked StatusIcon, or null, to the callback.
 * JvmName fixes the class name that Java callers see.
 */
@file:JvmName("MoreStatusActivityKt")

package com.velrenor.linkidea.presenter.status

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon

fun getMoreStatusLauncher(
    act: ComponentActivity,
    callback: ActivityResultCallback<StatusIcon?>
): ActivityResultLauncher<Unit> {
    // Like any registerForActivityResult call, this must happen before the host is started.
    return act.registerForActivityResult(MoreStatusContract, callback)
}

fun getMoreStatusLauncher(
    fragment: Fragment,
    callback: ActivityResultCallback<StatusIcon?>
): ActivityResultLauncher<Unit> {
    return fragment.registerForActivityResult(MoreStatusContract, callback)
}
