// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    public CombinedData() {
        super();
    }
}
