// Stand-in for the MPAndroidChart library (written from the app's calls).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_LEFT, LEFT_OF_CHART_INSIDE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    /**
     * No-ops here; MPAndroidChart lays out the legend with these.
     */
    public void setPosition(LegendPosition position) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }
}
