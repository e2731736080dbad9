/*
 * Helpers that build, but do not show, alert dialogs from string resource ids, plus one that shows
 * a progress dialog. The overloads all reduce to an AlertDialog.Builder. Buttons are added only
 * when their text or listener is given, with default texts filled in otherwise.
 */
package com.nordania.baseui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * view is a layout resource id, and the returned dialog still needs show(). With cancelable false,
 * neither back nor an outside touch cancels it.
 */
@Suppress("unused")
fun newDialog(
    context: Context,
    msg: Int,
    title: Int = R.string.dialog_alert,
    view: Int? = null,
    cancelable: Boolean = true,
    cancelListener: DialogInterface.OnCancelListener? = null,
    okBtn: Int? = null,
    okBtnListener: DialogInterface.OnClickListener? = null,
    cancelBtn: Int? = null,
    cancelBtnListener: DialogInterface.OnClickListener? = null,
    dismissListener: DialogInterface.OnDismissListener? = null,
): AlertDialog {
    AlertDialog.Builder(context).setMessage(msg).setTitle(title).setCancelable(cancelable)
        .setOnCancelListener(cancelListener).also { builder ->
            view?.let { builder.setView(it) }
            if (okBtn != null || okBtnListener != null) {
                builder.setPositiveButton(
                    okBtn ?: R.string.dialog_ok, okBtnListener
                )
            }
            if (cancelBtn != null || cancelBtnListener != null) {
                builder.setNegativeButton(
                    cancelBtn ?: R.string.dialog_cancel,
                    cancelBtnListener
                )
            }
            // The dismiss listener fires on every dismissal, including button clicks, while the
            // cancel listener fires only on cancellation.
            builder.setOnDismissListener(dismissListener)
        }.create().apply {
            return this
        }
}

/**
 * Unlike newDialog, this shows the dialog before returning it, so the caller only needs to dismiss
 * it.
 */
@Suppress("unused")
fun showProgress(
    context: Context,
    title: Int = R.string.dialog_waiting,
): AlertDialog {
    val pd = ProgressDialog(context)
    pd.setTitle(title)
    pd.show()
    return pd
}

/**
 * 以 positive/negative 命名按钮参数的形式
 */
fun newDialog(
    context: Context,
    msg: Int,
    cancelable: Boolean = true,
    positiveText: Int? = null,
    positiveClickListener: DialogInterface.OnClickListener? = null,
    negativeText: Int? = null,
): AlertDialog = newDialog(
    context, msg, cancelable = cancelable, okBtn = positiveText, okBtnListener = positiveClickListener,
    cancelBtn = negativeText
)

/**
 * 只有标题没有消息的形式
 */
fun newDialog(
    context: Context,
    title: Int,
    posetBtnContent: Int? = null,
    posetBtnListener: DialogInterface.OnClickListener? = null,
    nevetBtnContent: Int? = null,
): AlertDialog {
    val builder = AlertDialog.Builder(context).setTitle(title)
    if (posetBtnContent != null || posetBtnListener != null) {
        builder.setPositiveButton(posetBtnContent ?: R.string.dialog_ok, posetBtnListener)
    }
    // The negative button has no listener, so clicking it only dismisses the dialog.
    nevetBtnContent?.let { builder.setNegativeButton(it, null) }
    return builder.create()
}

/**
 * 扩展形式
 */
fun Context.newDialog(msg: Int, positiveButton: Int? = null, negativeButton: Int? = null): AlertDialog =
    newDialog(this, msg, okBtn = positiveButton, cancelBtn = negativeButton)
