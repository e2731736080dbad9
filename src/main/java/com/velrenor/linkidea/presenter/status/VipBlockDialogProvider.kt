/*
 * Singleton factory that builds a new VipBlockDialogFragment on every invocation instead of
 * reusing one.
 */
package com.velrenor.linkidea.presenter.status

import com.velrenor.linkidea.presenter.main.dialog.VipBlockDialogFragment

internal object VipBlockDialogProvider : () -> VipBlockDialogFragment {
    override fun invoke(): VipBlockDialogFragment = VipBlockDialogFragment()
}
