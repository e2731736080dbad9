/*
 * Defines how MoreStatusActivity is launched and how its result becomes a StatusIcon. createIntent
 * ignores its Unit input. parseResult casts the serializable extra stored under KEY_STATUS, and
 * only when the result is RESULT_OK.
 */
package com.velrenor.linkidea.presenter.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velrenor.linkidea.presenter.status.ui.main.StatusIcon

internal object MoreStatusContract : ActivityResultContract<Unit, StatusIcon?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, MoreStatusActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): StatusIcon? {
        return if(resultCode == Activity.RESULT_OK){
            // A RESULT_OK without the intent or the extra yields null too.
            intent?.getSerializableExtra(MoreStatusActivity.KEY_STATUS) as StatusIcon?
        }else{
            // A cancelled result, or any other result code, means no status was picked.
            null
        }
    }

}
