/*
 * Labels y-axis values with thousands grouping and exactly one decimal digit, so 2500 reads
 * 2,500.0 in an English locale, while the axis is told to use 0 decimal digits.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public YAxisValueFormatter(){
        mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }

    @Override
    public int getDecimalDigits() { return 0; }
}
