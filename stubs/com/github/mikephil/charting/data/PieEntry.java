// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, String label) {
        super(0, value);
    }
}
