/*
 * Groups the color, legend, x-axis label and value lists with the y-axis bounds that a ChartModel
 * carries for drawing its chart.
 */
package com.ixronix.cprofile.models.general;

import java.util.ArrayList;

public class ChartProperty {
    public ArrayList<String> colorList;
    public ArrayList<String> legendList;
    public ArrayList<String> xLabelList;
    public ArrayList<ArrayList<String>> valueList;
    public float yAxisMinValue;
    public float yAxisMaxValue;
    /**
     * The constructor does not set this, so it stays false unless assigned afterwards.
     */
    public boolean isInt;

    /**
     * The lists are kept by reference, so later changes the caller makes to them show through
     * here.
     */
    public ChartProperty(ArrayList<String> colorList, ArrayList<String> legendList,
                         ArrayList<String> xLabelList, ArrayList<ArrayList<String>> valueList,
                         float yAxisMinValue, float yAxisMaxValue) {
        this.colorList = colorList;
        this.legendList = legendList;
        this.xLabelList = xLabelList;
        this.valueList = valueList;
        this.yAxisMinValue = yAxisMinValue;
        this.yAxisMaxValue = yAxisMaxValue;
    }
}
