/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each series as straight segments between its points, each point as a dot. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected float[] getRanges() {
        float[] ranges = null;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (ranges == null) {
                        ranges = new float[]{e.getX(), e.getX(), e.getY()};
                    }
                    ranges[0] = Math.min(ranges[0], e.getX());
                    ranges[1] = Math.max(ranges[1], e.getX());
                    ranges[2] = Math.max(ranges[2], e.getY());
                }
            }
        }
        return ranges;
    }

    /**
     * Point values are never written as text here, whatever the set's drawValues flag says, while
     * MPAndroidChart writes each point's value next to it by default.
     */
    @Override
    protected void drawData(Canvas canvas, Mapping mapping) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry before = set.getEntryForIndex(i - 1);
                    paint.setColor(set.getColor());
                    canvas.drawLine(mapping.x(before.getX()), mapping.y(before.getY()), mapping.x(e.getX()), mapping.y(e.getY()), paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(mapping.x(e.getX()), mapping.y(e.getY()), paint.getStrokeWidth() * 2, paint);
            }
        }
    }
}
