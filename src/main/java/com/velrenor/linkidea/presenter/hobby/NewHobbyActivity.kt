package com.velrenor.linkidea.presenter.hobby

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Call during fragment initialisation; registering after the fragment is created throws
 * IllegalStateException.
 */
fun getNewHobbyLauncher(
    fragment: Fragment,
    callback: ActivityResultCallback<Boolean>
): ActivityResultLauncher<Unit> =
    fragment.registerForActivityResult(Contract, callback)
