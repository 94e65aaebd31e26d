/*
 * A BarDataSet subclass that adds no behavior: its constructor hands the entries and label
 * straight to BarDataSet, which already implements IBarDataSet.
 */
package com.ixronix.cprofile.chartutility;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class CustomBarDataSet extends BarDataSet implements IBarDataSet {


    public CustomBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
