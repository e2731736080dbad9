/*
 * Opens NewHobbyActivity without the hobby id extra, so it always starts a new hobby, and maps
 * only RESULT_OK to true.
 */
package com.velrenor.linkidea.presenter.hobby

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal object Contract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, NewHobbyActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
