/*
 * Starts LoginActivity with a Type ordinal in the extras, which LoginActivity reads to pick its
 * presenter.
 */
package com.velrenor.linkidea.presenter.login

import android.content.Context
import android.content.Intent
import com.velrenor.linkidea.data.ObjectBox

const val KEY_TYPE = "KEY_TYPE"

fun startLoginActivity(context: Context, closeSql: Boolean = true) {
    startByType(context, Type.Login)
    // ObjectBox.release() runs after startActivity is requested, unless the caller passes false.
    if (closeSql) {
        ObjectBox.release();
    }
}

fun startBindPhoneActivity(context: Context) {
    startByType(context, Type.BindPhone)
}

fun changeBindPhoneActivity(context: Context) {
    startByType(context, Type.ChangeBindPhoneStep1)
}

fun startByType(context: Context, type: Type) {
    val intent = Intent(context, LoginActivity::class.java).apply {
        putExtra(KEY_TYPE, type.ordinal)
    }
    context.startActivity(intent)
}
