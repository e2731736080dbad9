/*
 * Turns the base progress dialog's indicator into a determinate one with range 0 to 100 once
 * shown, and lets callers set its value.
 */
package com.nordania.baseui

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import com.google.android.material.progressindicator.CircularProgressIndicator

@Suppress("MemberVisibilityCanBePrivate")
open class DeterminateProgressDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean = false,
    listener: DialogInterface.OnCancelListener? = null,
) : ProgressDialog(context, cancelable, listener) {
    override fun show() {
        super.show()
        findViewById<CircularProgressIndicator>(R.id.progress)?.apply {
            isIndeterminate = false
            max = 100
        }
    }

    fun setProgress(p: Int, anim: Boolean = false) {
        // Animated progress needs API 24, so on older versions anim is ignored; a missing view
        // makes the call a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<CircularProgressIndicator>(R.id.progress)?.setProgress(
                p, anim
            )
        } else {
            findViewById<CircularProgressIndicator>(R.id.progress)?.setProgress(p)
        }
    }
}
