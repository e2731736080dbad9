/*
 * Lets a caller start AvatarChooseActivity through the activity result API and get back the chosen
 * Avatar. The Avatar is read from the "avatar" extra only on RESULT_OK; any other result code, or
 * a missing extra, gives null.
 */
package com.velrenor.linkidea.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velrenor.linkidea.domain.Avatar

internal object Contract : ActivityResultContract<Unit, Avatar?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, AvatarChooseActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Avatar? {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getParcelableExtra("avatar")
        } else null
    }
}
