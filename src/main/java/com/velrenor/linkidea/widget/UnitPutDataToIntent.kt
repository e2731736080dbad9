/*
 * A putData function for Unit results, which writes nothing into the Intent.
 */
package com.velrenor.linkidea.widget

import android.content.Intent

class UnitPutDataToIntent : (Intent, Unit) -> Unit {
    override fun invoke(intent: Intent, result: Unit) {
    }
}
