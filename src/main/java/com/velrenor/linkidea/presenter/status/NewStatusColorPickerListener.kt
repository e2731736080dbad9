/*
 * Applies a color picked in the dialog to the status editor text and remembers it on the activity.
 */
package com.velrenor.linkidea.presenter.status

import com.jaredrummler.android.colorpicker.ColorPickerListener

class NewStatusColorPickerListener(private val activity: NewStatusActivity) : ColorPickerListener {

    override fun onColorSelected(dialogId: Int, color: Int) {
        activity.currentColor = color
        activity.binding.editContent.setTextColor(color)
    }

    /**
     * Dismissing the dialog keeps the last picked color.
     */
    override fun onDialogDismissed(dialogId: Int) {

    }
}
