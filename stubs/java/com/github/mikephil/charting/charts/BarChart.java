/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as one bar centred on its x, its values stacked bottom to top in the colours
 * of the set's stack levels; non-zero values are written inside their part of the bar.
 */
public class BarChart extends Chart<BarData> {
    /**
     * Unlike MPAndroidChart, these flags are stored but never read: values are always written
     * inside the bars, with no shadow or grid background.
     */
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    @Override
    protected float[] getRanges() {
        float[] ranges = null;
        if (mData != null) {
            for (IBarDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    if (ranges == null) {
                        ranges = new float[]{e.getX(), e.getX(), e.getY()};
                    }
                    ranges[0] = Math.min(ranges[0], e.getX());
                    ranges[1] = Math.max(ranges[1], e.getX());
                    ranges[2] = Math.max(ranges[2], e.getY());
                }
            }
        }
        // half a bar of room on both sides
        return ranges == null ? null : new float[]{ranges[0] - 0.5f, ranges[1] + 0.5f, ranges[2]};
    }

    @Override
    protected void drawData(Canvas canvas, Mapping mapping) {
        // A bar is 0.7 of one x unit wide (2 × 0.35), not the library's default of 0.85.
        float halfWidth = (mapping.x(1) - mapping.x(0)) * 0.35f;
        paint.setTextSize(mData.getValueTextSize());
        paint.setTypeface(mData.getValueTypeface());
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float base = 0;
                float[] values = e.getYVals();
                for (int level = 0; level < values.length; level++) {
                    float top = base + values[level];
                    paint.setColor(set.getColor(level));
                    canvas.drawRect(mapping.x(e.getX()) - halfWidth, mapping.y(top), mapping.x(e.getX()) + halfWidth, mapping.y(base), paint);
                    if (values[level] != 0) {
                        paint.setColor(mData.getValueTextColor());
                        canvas.drawText(String.valueOf((int) values[level]), mapping.x(e.getX()) - halfWidth / 2, mapping.y(top) + paint.getTextSize(), paint);
                    }
                    base = top;
                }
            }
        }
    }
}
