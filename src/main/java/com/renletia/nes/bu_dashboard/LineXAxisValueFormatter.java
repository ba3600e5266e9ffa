/*
 * Maps an axis value to a label from a fixed array by truncating toward zero and dropping the
 * sign.
 */
package com.renletia.nes.bu_dashboard;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class LineXAxisValueFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public LineXAxisValueFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // So 2.8 and -2.3 both read index 2; indexes past the array end throw.
        return mValues[(int) Math.abs(Math.floor((int) value))];
    }

}
