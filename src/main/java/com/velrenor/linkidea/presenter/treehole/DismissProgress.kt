/*
 * Closes the progress dialog that sendTreeHole opens before sending.
 */
package com.velrenor.linkidea.presenter.treehole

import androidx.appcompat.app.AlertDialog

internal fun dismissProgress(progress: AlertDialog) {
    progress.dismiss()
}
