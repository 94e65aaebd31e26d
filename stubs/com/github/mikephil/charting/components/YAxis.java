// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setSpaceTop(float percent) {
    }
}
