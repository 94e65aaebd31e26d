/*
 * Wraps one ChartModel with its titles, subtitle, data source and data mode strings, plus further
 * text, image and HTML fields.
 */
package com.ixronix.cprofile.models.thematic;

import com.ixronix.cprofile.models.general.ChartModel;

public class ChartItemModel {
    public String upperTitle;
    public String upperRightText;
    public String leftSideText;
    public String leftVerticalText;
    public String rightSideText;
    public String bellowTitle;
    public String geographicLabel;
    public String dataSource;
    public String dataMode;
    public String upperSubTitle;
    public ChartModel chartModel;
    public String imageData;
    public String htmlData;

    /**
     * Only six fields are set here. The remaining seven (the side and vertical texts,
     * upperRightText, geographicLabel, imageData and htmlData) stay null until assigned.
     */
    public ChartItemModel(String upperTitle, String upperSubTitle,
                          String bellowTitle, String dataSource, String dataMode,
                          ChartModel chartModel) {
        this.upperTitle = upperTitle;
        this.upperSubTitle = upperSubTitle;
        this.dataMode = dataMode;
        this.bellowTitle = bellowTitle;
        this.dataSource = dataSource;
        this.chartModel = chartModel;
    }
}
