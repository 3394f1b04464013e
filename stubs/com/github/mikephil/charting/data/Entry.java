/*
 * Stand-in for the chart library's Entry (not served by Maven Central): one value of a data set
 * at an x index. Only the members the app and the PieChart stand-in use.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
