// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data), written from the
// app's calls: one slice value with the label drawn beside it.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * The app passes whole percentages as Int.
     */
    public PieEntry(int value, String label) {
        this((float) value, label);
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
