/*
 * Opens NewStatusActivity with a DailyStatus under its KEY_STATUS extra. It reads a DailyStatus
 * back from the same key when the result code is RESULT_OK.
 */
package com.velrenor.linkidea.presenter.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velrenor.linkidea.domain.DailyStatus

internal object Contract : ActivityResultContract<DailyStatus, DailyStatus>() {
    override fun createIntent(context: Context, input: DailyStatus?) =
        Intent(context, NewStatusActivity::class.java).putExtra(
            NewStatusActivity.KEY_STATUS,
            input
        )

    override fun parseResult(resultCode: Int, intent: Intent?): DailyStatus? {
        // Any other result code gives null, and so does an OK result that has no intent or extra.
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getSerializableExtra(NewStatusActivity.KEY_STATUS) as DailyStatus?
        } else {
            null
        }
    }

}
