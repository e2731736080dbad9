package com.velrenor.linkidea.presenter

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.velrenor.linkidea.domain.Avatar

/**
 * Register before the activity is started, for example as a property initializer; the launcher's
 * input is Unit.
 */
fun getAvatarChooseLauncher(act: ComponentActivity, callback: ActivityResultCallback<Avatar>): ActivityResultLauncher<Unit> = act.registerForActivityResult(Contract, callback)
fun getAvatarChooseLauncher(fragment: Fragment, callback: ActivityResultCallback<Avatar>): ActivityResultLauncher<Unit> = fragment.registerForActivityResult(Contract, callback)
