/*
 * Closes the given alert dialog by delegating directly to its dismiss call.
 */
package com.velrenor.linkidea.presenter.status

import androidx.appcompat.app.AlertDialog

internal fun dismissUploadDialog(dialog: AlertDialog) = dialog.dismiss()
