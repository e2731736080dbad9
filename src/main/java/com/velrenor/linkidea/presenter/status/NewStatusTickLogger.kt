/*
 * Each time it is invoked, logs the remaining-time value captured at construction.
 */
package com.velrenor.linkidea.presenter.status

import android.util.Log

class NewStatusTickLogger(private val millisUntilFinished:Long):()->Unit {

    override fun invoke(){
        Log.d("audioRecorder","still remain:" + millisUntilFinished)
    }
}
