/*
 * Stand-in for MPAndroidChart (not served): only the members that bu_dashboard.CustomGraph and
 * LineXAxisValueFormatter call; the charts keep the data they are given and draw it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * What both charts share: the data, the axes, legend and description, and the plain drawing of
 * the axes with their labels around the plot area.
 */
public abstract class Chart<T> extends View {
    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    /**
     * These four flags are only stored and never read here, while MPAndroidChart uses them for
     * touch gestures, zooming and the limit on how many values are drawn.
     */
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private int maxVisibleValueCount = 100;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** The x range [min, max] and the largest y value of the data; null when there is none. */
    protected abstract float[] getRanges();

    /** Draws the data into the plot area, given the mapping of the axes. */
    protected abstract void drawData(Canvas canvas, Mapping mapping);

    /** Maps data values to pixels of the plot area. */
    protected static class Mapping {
        final float left, top, right, bottom, xMin, xMax, yMin, yMax;

        Mapping(float left, float top, float right, float bottom, float xMin, float xMax, float yMin, float yMax) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.xMin = xMin;
            this.xMax = xMax == xMin ? xMin + 1 : xMax;
            this.yMin = yMin;
            this.yMax = yMax == yMin ? yMin + 1 : yMax;
        }

        float x(float value) {
            return left + (value - xMin) / (xMax - xMin) * (right - left);
        }

        float y(float value) {
            return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
        }
    }

    /**
     * The legend, the description, the grid lines and the right axis are never drawn here, though
     * MPAndroidChart draws each of them by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float[] ranges = getRanges();
        if (ranges == null) {
            paint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", textSize, getHeight() / 2f, paint);
            return;
        }
        // Without a set minimum the y axis starts at 0 here, while MPAndroidChart derives the
        // minimum from the data.
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        Mapping mapping = new Mapping(textSize * 3, textSize, getWidth() - textSize, getHeight() - textSize * 2,
                ranges[0], ranges[1], yMin, Math.max(ranges[2], yMin));
        paint.setColor(axisLeft.getAxisLineColor());
        canvas.drawLine(mapping.left, mapping.bottom, mapping.right, mapping.bottom, paint);
        canvas.drawLine(mapping.left, mapping.top, mapping.left, mapping.bottom, paint);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTypeface(axisLeft.getTypeface());
            int count = Math.max(2, axisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = mapping.yMin + (mapping.yMax - mapping.yMin) * i / (count - 1);
                canvas.drawText(axisLeft.getFormattedLabel(value), 0, mapping.y(value), paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTypeface(xAxis.getTypeface());
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - textSize / 2 : textSize;
            for (int x = (int) Math.ceil(ranges[0]); x <= ranges[1]; x++) {
                canvas.drawText(xAxis.getFormattedLabel(x), mapping.x(x) - textSize, labelY, paint);
            }
        }
        drawData(canvas, mapping);
    }
}
