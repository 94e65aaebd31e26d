/*
 * Formats chart values in the default locale with at most one decimal digit and appends " %"
 * without scaling the value, so 12.34 becomes 12.3 % and 7 becomes 7 %.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.NumberFormat;

public class PercentValueFormatter implements IValueFormatter {
    private NumberFormat numberFormat;

    public PercentValueFormatter() {
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(0);
        // One minimum integer digit keeps the leading zero, so 0.5 prints as 0.5 % rather than .5
        // %.
        numberFormat.setMinimumIntegerDigits(1);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return numberFormat.format(value) + " %";
    }
}
