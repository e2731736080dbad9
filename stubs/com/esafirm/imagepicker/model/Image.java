// Stand-in for com.esafirm.imagepicker.model.Image (esafirm android-image-picker), written from
// the app's calls: one picked image, known by its content Uri.
package com.esafirm.imagepicker.model;

import android.net.Uri;

public class Image {

    private final Uri uri;

    public Image(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
