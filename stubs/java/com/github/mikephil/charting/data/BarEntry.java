/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.data;

/** One bar made of stacked values, drawn bottom to top in array order; its y is their sum. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }

    /**
     * Null throws here; MPAndroidChart gives 0.
     */
    private static float sum(float[] values) {
        float total = 0;
        for (float v : values) {
            total += v;
        }
        return total;
    }
}
