/*
 * Stand-in for the chart library's PieDataSet (not served by Maven Central): the slices' values
 * and the colours they are drawn in, used in turn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    private int[] colors = {0xFF8CEAFF};

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        // The label is stored but never read here. The library shows it in the legend.
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
