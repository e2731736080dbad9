// Stand-in for com.esafirm.imagepicker.features.ImagePickerMode (esafirm android-image-picker),
// written from the app's calls: whether the picker lets the user choose one image or several.
package com.esafirm.imagepicker.features;

public enum ImagePickerMode {
    SINGLE,
    MULTIPLE
}
