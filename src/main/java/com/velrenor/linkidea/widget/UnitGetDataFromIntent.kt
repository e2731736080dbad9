package com.velrenor.linkidea.widget

import android.content.Context
import android.content.Intent

/**
 * getData for processes whose input is Unit (the counterpart of UnitPutDataToIntent), so nothing
 * is read from the intent.
 */
class UnitGetDataFromIntent : (Context, Intent) -> Unit {
    override fun invoke(context: Context, intent: Intent) {
    }
}
