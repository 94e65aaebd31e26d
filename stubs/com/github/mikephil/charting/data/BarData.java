// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    private float mBarWidth = 0.85f;

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Lays the i-th entry of every set side by side in group i: groups are
     * sets × (barWidth + barSpace) + groupSpace wide and start at fromX, each entry's x is its bar's centre.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getDataSetCount() * (mBarWidth + barSpace) + groupSpace;
        for (int set = 0; set < getDataSetCount(); set++) {
            IBarDataSet dataSet = getDataSetByIndex(set);
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                float groupStart = fromX + i * groupWidth + groupSpace / 2f;
                dataSet.getEntryForIndex(i).setX(groupStart + set * (mBarWidth + barSpace) + barSpace / 2f + mBarWidth / 2f);
            }
        }
    }
}
