// Stand-in for com.esafirm.imagepicker.features.ReturnMode (esafirm android-image-picker), written
// from the app's calls. The system picker this stand-in opens always returns as soon as the user
// has picked, which is what ALL asks for; NONE is kept as the default of ImagePickerConfig.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE,
    ALL
}
