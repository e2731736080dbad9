/*
 * Closes the given post dialog by calling dismiss on it.
 */
package com.velrenor.linkidea.presenter.status

import androidx.appcompat.app.AlertDialog

fun dismissPostDialog(dialog: AlertDialog){
    dialog.dismiss()
}
