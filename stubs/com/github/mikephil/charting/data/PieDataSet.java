// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), written from the
// app's calls: the slices, their colours and how their labels and label lines are drawn.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the slices and drawing settings that the stub PieChart reads; getYValueSum adds the
 * absolute values.
 */
public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private float valueLineWidth = 1f;
    private int valueLineColor = Color.BLACK;
    private float valueLinePart1OffsetPercentage = 75f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : entries) {
            sum += Math.abs(e.getValue());
        }
        return sum;
    }

    /**
     * Takes colour resource ids and resolves them through the context.
     */
    public void setColors(int[] colorResIds, Context context) {
        colors.clear();
        for (int id : colorResIds) {
            colors.add(context.getColor(id));
        }
    }

    /**
     * Colours repeat when there are more slices than colours.
     */
    public int getColor(int index) {
        // When there are no colours, for example after setColors with an empty array, this returns
        // grey, whereas MPAndroidChart takes the index modulo an empty list and throws.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public float getValueLineWidth() {
        return valueLineWidth;
    }

    public void setValueLineWidth(float width) {
        valueLineWidth = width;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }
}
