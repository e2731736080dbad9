// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), written
// from the app's calls: a text a chart draws in its bottom right corner.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
