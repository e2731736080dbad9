/*
 * Launches an action-editing screen from an ActionActivityInput and pairs the returned result with
 * the input's index. createIntent stores that index in a field and parseResult reads it back, so a
 * later launch overwrites it.
 */
package com.velrenor.linkidea.presenter

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ActionEditContract: ActivityResultContract<NewIdeaActivity.ActionActivityInput,NewIdeaActivity.ActionActivityResult>(){
    override fun createIntent(context: Context, input: NewIdeaActivity.ActionActivityInput?): Intent {
        if (input!=null){
            index=input.index
        }else{
            index=-1
        }
        // A null input gives index -1 and an empty Intent.
        return input?.intent ?: Intent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): NewIdeaActivity.ActionActivityResult {
        return if (intent!=null){
            NewIdeaActivity.ActionActivityResult(index,resultCode,intent)
        }else{
            // A null result intent becomes an empty Intent, so the result never carries null.
            NewIdeaActivity.ActionActivityResult(index,resultCode, Intent())
        }
    }
    private var index=-1
}
