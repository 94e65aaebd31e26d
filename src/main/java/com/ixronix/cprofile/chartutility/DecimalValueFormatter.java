/*
 * Formats chart values with thousands grouping and exactly one decimal digit, so 1234.56 becomes
 * 1,234.6 and 3 becomes 3.0 in an English locale. The line and grouped bar builders use it.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public DecimalValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0"); // use one decimal
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
