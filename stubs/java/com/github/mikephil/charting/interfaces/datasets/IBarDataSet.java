/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A series drawn as (stacked) bars. */
public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of one stack level; the colours repeat when there are more levels. */
    int getColor(int stackIndex);
}
