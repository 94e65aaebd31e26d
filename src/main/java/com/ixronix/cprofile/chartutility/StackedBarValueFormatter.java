/*
 * Labels stacked bar segments: an exact zero returns an empty string, so padded segments show
 * nothing, and any other value is rounded to a whole number.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class StackedBarValueFormatter implements IValueFormatter {
    private DecimalFormat mFormat;

    public StackedBarValueFormatter() {
        // The last group in this pattern has two digits, so digits are grouped in pairs, and
        // 12345.6 becomes 1,23,46 in an English locale.
        mFormat = new DecimalFormat("###,###,##");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (value == 0) {
            return "";
        }
        return mFormat.format(value);

    }

}
