// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), written from the
// app's calls: holds the one data set a pie chart draws.
package com.github.mikephil.charting.data;

public class PieData {

    private PieDataSet dataSet;

    public PieData() {
    }

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
