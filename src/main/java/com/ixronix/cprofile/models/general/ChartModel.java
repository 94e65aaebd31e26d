/*
 * Holds the data for one chart together with its type code and shared display settings. Each
 * constructor fills exactly one payload field (line, pie, bar, scatter, combined, HTML or image
 * data) plus chartType and chartProperty. The other payload fields stay null, so a reader has to
 * pick the field that matches chartType.
 */
package com.ixronix.cprofile.models.general;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.ScatterData;

public class ChartModel {
    public int chartType;
    public LineData lineData;
    public PieData pieData;
    public BarData barData;
    public ScatterData scatterData;
    public CombinedData combinedData;
    public String htmlData;
    public String imageData;
    /**
     * No constructor assigns these chart view fields; they stay null until code outside the class
     * sets them.
     */
    public BarChart barChart;
    public LineChart lineChart;
    public PieChart pieChart;
    public ChartProperty chartProperty;

    /**
     * A bare null as the first argument is ambiguous between these overloads and will not compile,
     * so callers must pass a typed value.
     */
    public ChartModel(LineData lineData, int chartType, ChartProperty chartProperty) {
        this.lineData = lineData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    public ChartModel(PieData pieData, int chartType, ChartProperty chartProperty) {
        this.pieData = pieData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    public ChartModel(BarData barData, int chartType, ChartProperty chartProperty) {
        this.barData = barData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    public ChartModel(ScatterData scatterData, int chartType, ChartProperty chartProperty) {
        this.scatterData = scatterData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    public ChartModel(CombinedData combinedData, int chartType, ChartProperty chartProperty) {
        this.combinedData = combinedData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    /**
     * A String with no boolean selects this overload, which stores the text as HTML data.
     */
    public ChartModel(String htmlData, int chartType, ChartProperty chartProperty) {
        this.htmlData = htmlData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }
    /**
     * The boolean only makes this overload differ from the HTML one. Its value is not stored, so
     * true and false both fill imageData.
     */
    public ChartModel(String imageData, boolean isImage, int chartType, ChartProperty chartProperty) {
        this.imageData = imageData;
        this.chartType = chartType;
        this.chartProperty = chartProperty;
    }

}
