// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerListener (colorpicker library; the
// served 1.1.0 AAR lacks it), written from the app's calls: what a ColorPickerPopup tells about
// the colour chosen and about closing.
package com.jaredrummler.android.colorpicker;

public interface ColorPickerListener {

    void onColorSelected(int dialogId, int color);

    void onDialogDismissed(int dialogId);
}
