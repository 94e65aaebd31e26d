// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
