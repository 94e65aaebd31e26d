/*
 * Formats chart values in the default locale with at most one decimal digit and no forced
 * fraction, so 2.46 becomes 2.5 and 3 becomes 3. It matches the percent formatter without the
 * suffix.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.NumberFormat;

public class StandardValueFormatter implements IValueFormatter {
    private NumberFormat numberFormat;

    public StandardValueFormatter() {
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMinimumIntegerDigits(1);
    }

    @Override
    public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
        return numberFormat.format(v);
    }

}
