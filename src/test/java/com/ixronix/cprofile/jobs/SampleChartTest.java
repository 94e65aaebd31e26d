/*
 * Starts the sample bar chart screen directly and checks the chart's data: one data set with a
 * fixed label and two bars, at x 0 with height 30 and at x 1 with height 40.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.TestChartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SampleChartTest extends JobTest {

    @Test
    public void drawsItsSampleBars() {
        // No menu reaches this screen: it is started directly.
        TestChartActivity activity = Robolectric.buildActivity(TestChartActivity.class).setup().get();
        BarData data = ((BarChart) activity.findViewById(R.id.chart)).getData();
        assertEquals(1, data.getDataSetCount());
        IBarDataSet set = data.getDataSetByIndex(0);
        assertEquals("Leaves Growth Rate Chart", set.getLabel());
        assertEquals(2, set.getEntryCount());
        // Each pair is x then y. A delta of 0 makes the float comparisons exact.
        float[][] bars = {{0, 30}, {1, 40}};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(bars[i][0], set.getEntryForIndex(i).getX(), 0f);
            assertEquals(bars[i][1], set.getEntryForIndex(i).getY(), 0f);
        }
    }
}
