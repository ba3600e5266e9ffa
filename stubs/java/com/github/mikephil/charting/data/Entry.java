/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.data;

/** One point of a series. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
