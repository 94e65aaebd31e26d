/*
 * Turns an x-axis position into a label by truncating it to an index into the given list, so 1.7
 * picks the second label. Positions at or past the list size give an empty string.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class XAxisValueFormatter implements IAxisValueFormatter {

    ArrayList<String> xLabelList;

    public XAxisValueFormatter(ArrayList<String> xLabelList){
        this.xLabelList = xLabelList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if(xLabelList.size()<=value){
            return "";
        }
        return xLabelList.get((int) value);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

}
