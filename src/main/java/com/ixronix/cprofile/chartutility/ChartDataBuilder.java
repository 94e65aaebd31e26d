/*
 * Converts the string rows of a ChartProperty's valueList into MPAndroidChart data objects and
 * wraps them in a ChartModel together with the property. Numeric builders parse each cell with
 * Float.parseFloat, use the cell's position within its row as the x value, and style the sets with
 * library or ChartConstants colors and the value formatters of this package. The HTML and image
 * builders parse nothing and pass a single cell on as a string. Builders share no state, and
 * callers reach them through the lazily created instance.
 */
package com.ixronix.cprofile.chartutility;

import android.graphics.Color;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixronix.cprofile.data.constant.ChartConstants;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;

import java.util.ArrayList;

/**
 * Turns a ChartProperty into a ChartModel. Each builder passes its own ChartConstants chart type with the data.
 */
public class ChartDataBuilder {

    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static ChartDataBuilder chartDataBuilder;

    public static ChartDataBuilder getInstance() {
        if (chartDataBuilder == null) {
            chartDataBuilder = new ChartDataBuilder();
        }
        return chartDataBuilder;
    }

    /**
     * Builds one line per row of valueList, and the row's index picks both its legend label and
     * its color. For row ["4", "7"] the entries are (0, 4) and (1, 7).
     */
    public ChartModel buildLineChartData(ChartProperty mChartProperty) {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        int i = 0;
        for (ArrayList<String> list : mChartProperty.valueList) {
            ArrayList<Entry> lineEntries = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                try {
                    // A cell that does not parse is skipped, but x still follows the cell
                    // position, so ["1", "n/a", "3"] yields (0, 1) and (2, 3) with nothing at x =
                    // 1.
                    lineEntries.add(new Entry(j, Float.parseFloat(list.get(j))));
                } catch (Exception ignored) {

                }

            }
            LineDataSet lineDataSet;
            // When legends are given, legendList needs at least as many entries as there are rows,
            // because get(i) is indexed by row.
            if (mChartProperty.legendList != null && !mChartProperty.legendList.isEmpty()) {
                lineDataSet = new LineDataSet(lineEntries, mChartProperty.legendList.get(i));
            } else {
                lineDataSet = new LineDataSet(lineEntries, "");
            }
            // The number of rows must stay within the length of COLORFUL_COLORS, which is indexed
            // directly.
            lineDataSet.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            lineDataSet.setCircleColor(Color.parseColor(ChartConstants.PRIMARY_BLUE_COLOR));
            lineDataSet.setValueFormatter(new DecimalValueFormatter());
            lineDataSets.add(lineDataSet);
            i++;
        }
        LineData lineData = new LineData(lineDataSets);
        return new ChartModel(lineData, ChartConstants.CHART_TYPE_LINE, mChartProperty);
    }



    /**
     * Each row builds a fresh PieDataSet that replaces the previous one, so only the last row of
     * valueList reaches the chart.
     */
    public ChartModel buildPieChartData(ChartProperty mChartProperty) {
        // Without any value list the pie gets an empty data set rather than none.
        PieDataSet pieDataSet = new PieDataSet(new ArrayList<PieEntry>(), "");
        for (ArrayList<String> list : mChartProperty.valueList) {
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Unlike the line builder, a cell that fails to parse throws NumberFormatException
                // out of this method. Every slice carries an empty label.
                pieEntries.add(new PieEntry(Float.parseFloat(list.get(i)), ""));
            }
            pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setColors(ChartConstants.COLOR_INDICATOR_INT);
            pieDataSet.setValueTextColor(Color.WHITE);
            // PercentValueFormatter appends a percent sign without scaling the value it receives.
            pieDataSet.setValueFormatter(new PercentValueFormatter());
        }

        PieData pieData = new PieData(pieDataSet);
        return new ChartModel(pieData, ChartConstants.CHART_TYPE_PIE, mChartProperty);
    }

    /**
     * All rows go into one data set, and x restarts at 0 for each row, so rows ["1", "2"] and
     * ["3", "4"] give (0, 1), (1, 2), (0, 3), (1, 4), putting two bars at each x.
     */
    public ChartModel buildBarChartData(ChartProperty mChartProperty) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (ArrayList<String> list : mChartProperty.valueList) {
            for (int j = 0; j < list.size(); j++) {
                barEntries.add(new BarEntry(j, Float.parseFloat(list.get(j))));
            }
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        // The whole color array is passed, so bar colors cycle through it entry by entry.
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        BarData barData = new BarData(barDataSet);
        return new ChartModel(barData, ChartConstants.CHART_TYPE_BAR, mChartProperty);
    }

    /**
     * Works like the line builder, but every cell must parse, and legendList is read without a
     * null check, so it must hold a label for each row.
     */
    public ChartModel buildScatterChartData(ChartProperty mChartProperty) {
        ArrayList<IScatterDataSet> scatterDataSets = new ArrayList<>();
        int i = 0;
        for (ArrayList<String> list : mChartProperty.valueList) {
            ArrayList<Entry> scatterEntries = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                scatterEntries.add(new Entry(j, Float.parseFloat(list.get(j))));
            }
            ScatterDataSet scatterDataSet = new ScatterDataSet(scatterEntries, mChartProperty.legendList.get(i));
            scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            // COLOR_INDICATORS holds color strings that are parsed per row, so it also needs an
            // entry for each row.
            scatterDataSet.setColor(Color.parseColor(ChartConstants.COLOR_INDICATORS.get(i)));
            scatterDataSets.add(scatterDataSet);
            i++;
        }
        ScatterData scatterData = new ScatterData(scatterDataSets);
        return new ChartModel(scatterData, ChartConstants.CHART_TYPE_SCATTER, mChartProperty);
    }

    /**
     * Returns an empty CombinedData, and the property's values are not read here.
     */
    public ChartModel buildCombinedChartData(ChartProperty mChartProperty) {
        CombinedData combinedData = new CombinedData();
        return new ChartModel(combinedData, ChartConstants.CHART_TYPE_COMBINE, mChartProperty);
    }

    /**
     * Builds one bar set per row, with the same legend and color rules as the line builder, so the
     * sets share the x positions 0, 1, 2 and so on.
     */
    public ChartModel buildGroupBarChartData(ChartProperty mChartProperty) {
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        int i = 0;
        for (ArrayList<String> list : mChartProperty.valueList) {
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                barEntries.add(new BarEntry(j, Float.parseFloat(list.get(j))));
            }
            BarDataSet barDataSet;
            if (mChartProperty.legendList != null && !mChartProperty.legendList.isEmpty() && !mChartProperty.legendList.equals("")) {
                barDataSet = new BarDataSet(barEntries, mChartProperty.legendList.get(i));
            } else {
                barDataSet = new BarDataSet(barEntries, "");
            }
            barDataSet.setColor(ColorTemplate.COLORFUL_COLORS[i]);
            barDataSet.setValueFormatter(new DecimalValueFormatter());
            barDataSets.add(barDataSet);
            i++;
        }

        BarData barData = new BarData(barDataSets);
        return new ChartModel(barData, ChartConstants.CHART_TYPE_GROUP_BAR, mChartProperty);
    }

    /**
     * Each row becomes one stacked bar at x equal to the row index, with its cells as the stack
     * values in row order, so row 1 ["2", "5"] gives BarEntry(1, [2, 5]).
     */
    public ChartModel buildStackedBarChartData(ChartProperty mChartProperty) {
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        for (int i = 0; i < mChartProperty.valueList.size(); i++) {
            ArrayList<String> cloneList = new ArrayList<>();
            cloneList.addAll(mChartProperty.valueList.get(i));
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            float[] vals = new float[cloneList.size()];
            for (int j = 0; j < cloneList.size(); j++) {
                vals[j] = Float.parseFloat(cloneList.get(j));
            }
            barEntries.add(new BarEntry(i, vals));

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            if (i == 0) {
                // Only the first set names the stack segments, so legendList must be non-null here
                // and should list one label per segment.
                barDataSet.setStackLabels(mChartProperty.legendList.toArray(new String[mChartProperty.legendList.size()]));
            } else {
                // only the first set shows the legend
                barDataSet.setStackLabels(new String[mChartProperty.legendList.size()]);
                barDataSet.setFormSize(0);
            }
            barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            barDataSet.setValueTextColor(Color.WHITE); // set value text color
            barDataSets.add(barDataSet);
        }
        BarData barData = new BarData(barDataSets);
        // The formatter is set on the BarData after all sets are added, so it applies to every set
        // and blanks zero-valued segments.
        barData.setValueFormatter(new StackedBarValueFormatter());
        return new ChartModel(barData, ChartConstants.CHART_TYPE_STACKED_BAR, mChartProperty);
    }

    /**
     * Stacks values like the regular stacked builder, but x comes from a fixed position table, so
     * at most six rows fit, and a seventh row indexes past xArray.
     */
    public ChartModel buildStackedBarSpecial(ChartProperty mChartProperty) {
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        // x positions leave a gap after every pair of bars
        float[] xArray = new float[]{0, 1, 3, 4, 6, 7};
        for (int i = 0; i < mChartProperty.valueList.size(); i++) {
            ArrayList<String> cloneList = new ArrayList<>();
            cloneList.addAll(mChartProperty.valueList.get(i));
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            // Every bar gets ten segments. Cells beyond a row's length stay 0 and their labels are
            // blanked by the formatter, while a row with more than ten cells throws.
            float[] vals = new float[10];
            for (int j = 0; j < cloneList.size(); j++) {
                vals[j] = Float.parseFloat(cloneList.get(j));
            }
            barEntries.add(new BarEntry(xArray[i], vals));

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            // The four colors cycle over the ten segments, so the fifth segment reuses the first
            // color.
            barDataSet.setColors(Color.parseColor("#0089D0"), Color.parseColor("#AAE1FA"),
                    Color.parseColor("#6DD0F6"), Color.parseColor("#00ADEE"));
            barDataSets.add(barDataSet);
        }
        BarData barData = new BarData(barDataSets);
        barData.setValueFormatter(new StackedBarValueFormatter());
        return new ChartModel(barData, ChartConstants.CHART_TYPE_STACKED_BAR_SP, mChartProperty);
    }

    public ChartModel buildHtmlTableData(ChartProperty mChartProperty) {
        ArrayList<ArrayList<String>> cloneList = new ArrayList<>();
        cloneList.addAll(mChartProperty.valueList);
        String htmlTableData = null;
        // keeps the last diagonal cell that exists
        for (int i = 0; i < cloneList.size(); i++) {
            for (int j = 0; j < cloneList.size(); j++) {
                try {
                    // For rows [["a"], ["b", "c"]], j = 0 gives "a" and j = 1 overwrites it with
                    // "c". A missing cell only throws into the ignored catch, and the outer loop
                    // merely repeats this scan.
                    htmlTableData = cloneList.get(j).get(j);
                }catch (Exception ignored){

                }
            }
        }
        // The style block shades odd table rows grey and even rows white, and it is placed before
        // the selected cell text.
        String styleHead = "" +
                "<style>\n" +
                "tr:nth-child(even) {\n" +
                "   background-color: #fff;\n" +
                "}\n" +
                "tr:nth-child(odd) {\n" +
                "   background-color: #D3D3D3;\n" +
                "}\n" +
                "</style>";
        // If no diagonal cell exists, the null is concatenated as the text "null" after the style
        // block.
        htmlTableData = styleHead + htmlTableData;
        return new ChartModel(htmlTableData, ChartConstants.CHART_TYPE_HTML, mChartProperty);
    }

    /**
     * Picks a cell by the same diagonal scan as the HTML builder but adds no markup, so when no
     * diagonal cell exists, imageData is passed on as null.
     */
    public ChartModel buildImageData(ChartProperty mChartProperty) {
        ArrayList<ArrayList<String>> cloneList = new ArrayList<>();
        cloneList.addAll(mChartProperty.valueList);
        String imageData = null;
        for (int i = 0; i < cloneList.size(); i++) {
            for (int j = 0; j < cloneList.size(); j++) {
                try {
                    imageData = cloneList.get(j).get(j);
                }catch (Exception ignored){}
            }
        }
        return new ChartModel(imageData, true, ChartConstants.CHART_TYPE_IMAGE, mChartProperty);
    }

}
