/*
 * Builds sample MPAndroidChart bar and line charts from hard-coded values. onCreate sets the
 * layout, finds the BarChart, and fills it through loadBarChartData with two bars whose x
 * positions are labelled by XAxisValueFormatter. The other methods set up barChart or lineChart in
 * other ways, such as grouped bars from three or two data sets, fixed axis ranges and custom label
 * formatters, and they share the chart and data fields. Methods that read barChart depend on
 * initChart or loadBarChartData having found it first.
 */
package com.ixronix.cprofile.activity.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.chartutility.XAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class TestChartActivity extends AppCompatActivity {
    private LineChart lineChart;
    private BarChart barChart;
    /**
     * Assigned in loadBarChartData, and stackedBarChart passes it to barChart.setData.
     */
    private BarData barData;
    private LineData lineData;
    private LineDataSet lineDataSet;
    private BarDataSet barDataSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initChart calls findViewById, or the chart lookup finds
        // nothing.
        setContentView(R.layout.activity_test_chart);

        initChart();
         loadBarChartData();

    }

    private void initChart(){
        barChart = findViewById(R.id.chart);
    }

    private void setChartProperty(){

        // Caps both y axes at 100 and starts them at zero, giving a fixed 0–100 scale; lineChart
        // must already exist when this runs.
        lineChart.setPinchZoom(false);
        lineChart.getAxisLeft().setAxisMaxValue(100);
        lineChart.getAxisRight().setAxisMaxValue(100);
        lineChart.getAxisLeft().setStartAtZero(true);
        lineChart.getAxisRight().setStartAtZero(true);

    }

    /**
     * Builds two data sets of six entries each. The first is drawn in a single green, and the
     * second cycles through the COLORFUL_COLORS palette, one colour per bar.
     */
    private ArrayList<IBarDataSet> getDataSet() {
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        entries1.add(new BarEntry(110.000f, 0));
        entries1.add(new BarEntry(40.000f, 1));
        entries1.add(new BarEntry(60.000f, 2));
        entries1.add(new BarEntry(30.000f, 3));
        entries1.add(new BarEntry(90.000f, 4));
        entries1.add(new BarEntry(100.000f, 5));

        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();
        entries2.add(new BarEntry(150.000f, 0));
        entries2.add(new BarEntry(90.000f, 1));
        entries2.add(new BarEntry(120.000f, 2));
        entries2.add(new BarEntry(60.000f, 3));
        entries2.add(new BarEntry(20.000f, 4));
        entries2.add(new BarEntry(80.000f, 5));

        BarDataSet barDataSet1 = new BarDataSet(entries1,"Brand 1");
        barDataSet1.setColor(Color.rgb(0, 155, 0));

        BarDataSet barDataSet2 = new BarDataSet(entries2,"Brand 2");
        barDataSet2.setColors(ColorTemplate.COLORFUL_COLORS);


        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<IBarDataSet>();
        iBarDataSets.add(barDataSet1);
        iBarDataSets.add(barDataSet2);

        return iBarDataSets;
    }

    private void singleChartData(LineChart lineChart){
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("January");
        xAxis.add("February");
        xAxis.add("March");
        xAxis.add("April");
        xAxis.add("May");
        xAxis.add("June");


        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(new Entry(20, 0));
        entries.add(new Entry(22, 1));
        entries.add(new Entry(20, 2));
        entries.add(new Entry(22, 3));
        entries.add(new Entry(20, 4));
        entries.add(new Entry(23, 5));


        LineDataSet dataset = new LineDataSet(entries, "DataSet 1");
        dataset.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataset.setColor(ColorTemplate.getHoloBlue());
        dataset.setCircleColor(Color.RED);
        dataset.setLineWidth(2f);
        dataset.setCircleRadius(3f);
        dataset.setFillAlpha(65);
        dataset.setFillColor(ColorTemplate.getHoloBlue());
        dataset.setHighLightColor(Color.rgb(244, 117, 117));
        dataset.setDrawCircleHole(false);

        ArrayList<LineDataSet> data = new ArrayList<>();
        data.add(dataset);

    }

    /**
     * Six three-letter month labels in order, from index 0 = JAN to index 5 = JUN.
     */
    private ArrayList<String> getXAxisValues(){
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.add("JAN");
        xAxis.add("FEB");
        xAxis.add("MAR");
        xAxis.add("APR");
        xAxis.add("MAY");
        xAxis.add("JUN");

        return xAxis;
    }

    /**
     * Prepares a palette-coloured set and four month labels, then gives barChart the shared
     * barData field, so barData and barChart must already be set.
     */
    private void stackedBarChart(){

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i <= 3; i++) {
        }

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Jan");
        labels.add("Feb");
        labels.add("Mar");
        labels.add("Apr");

        BarDataSet set = new BarDataSet(entries, "Group 1");
        set.setColors(ColorTemplate.COLORFUL_COLORS);

        barChart.setData(barData);


    }

    /**
     * In BarEntry(x, y) the first argument is the x position, so this draws bars at x 0 and x 1
     * with heights 30 and 40. xValue holds one label per bar in the same order and goes to
     * XAxisValueFormatter.
     */
    public void loadBarChartData() {
        barChart = findViewById(R.id.chart);
        // Both y axes top out at 100, so the 30 and 40 bars fill less than half the height.
        barChart.getAxisLeft().setAxisMaxValue(100);
        barChart.getAxisRight().setAxisMaxValue(100);

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> xValue = new ArrayList<>();

        barEntries.add(new BarEntry(0, 30));
        barEntries.add(new BarEntry(1, 40));
        xValue.add("22 Jan");
        xValue.add("29 Jan");

        barDataSet = new BarDataSet(barEntries,"Leaves Growth Rate Chart");
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new XAxisValueFormatter(xValue));

        // Bar width is measured in x-axis units: 0.5 fills half of each 1-unit slot. invalidate
        // then redraws the chart with the new data.
        barData = new BarData(barDataSet);
        barChart.getDescription().setEnabled(false);
        barChart.setData(barData);
        barData.setBarWidth(0.5f);
        barChart.invalidate();


    }

    /**
     * Builds six entries and six month names, creates a LineChart in code with match-parent layout
     * params, and sets the lineData field on it. lineDataSet must already exist when its colours
     * are set.
     */
    private void loadLineChartData(){
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xAxis = new ArrayList<>();

        entries.add(new Entry(20, 0));
        entries.add(new Entry(22, 1));
        entries.add(new Entry(20, 2));
        entries.add(new Entry(22, 3));
        entries.add(new Entry(20, 4));
        entries.add(new Entry(23, 5));

        xAxis.add("January");
        xAxis.add("February");
        xAxis.add("March");
        xAxis.add("April");
        xAxis.add("May");
        xAxis.add("June");

        lineDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        lineChart = new LineChart(this);
        lineChart.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lineChart.setData(lineData);

    }

    private void groupBarChart(){
        String[] districts = new String[] {"Dhaka", "Gazipur", "Comilla"};

        BarChart mChart = barChart;

        // The left axis is fixed to 0–50, which is enough headroom for the largest value here, 15.
        mChart.getAxisLeft().setAxisMinValue(0f);
        mChart.getAxisLeft().setAxisMaxValue(50);
        // The bars grow upward over 1400 ms with ease-in-out easing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mChart.getAxisRight().setEnabled(false);
        mChart.setFitBars(true); // make the x-axis fit exactly all bars
        mChart.getDescription().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The x axis starts slightly left of 0 so the first group has room before it.
        xAxis.setAxisMinimum(-0.2f);

        ArrayList<Float> test1Data = new ArrayList<>();
        ArrayList<Float> test2Data = new ArrayList<>();
        ArrayList<Float> test3Data = new ArrayList<>();

        test1Data.add(5f);
        test1Data.add(8f);
        test2Data.add(15f);
        test2Data.add(9f);
        test3Data.add(5f);
        test3Data.add(5f);

        ArrayList<BarEntry> yValueGroup1 = new ArrayList<>();
        ArrayList<BarEntry> yValueGroup2 = new ArrayList<>();
        ArrayList<BarEntry> yValueGroup3 = new ArrayList<>();

        // The loop length comes from test1Data, so the other two lists must hold at least as many
        // values. Each holds two, giving two groups at x 0 and 1.
        for (int i = 0; i < test1Data.size(); i++) {
            yValueGroup1.add(new BarEntry(i, test1Data.get(i)));
            yValueGroup2.add(new BarEntry(i, test2Data.get(i)));
            yValueGroup3.add(new BarEntry(i, test3Data.get(i)));
        }

        BarDataSet setGroup1 = new BarDataSet(yValueGroup1,"Gazipur");
        setGroup1.setColor(Color.BLUE);
        // Only the first set hides the value labels above its bars.
        setGroup1.setDrawValues(false);

        BarDataSet setGroup2 = new BarDataSet(yValueGroup2,"Rangpur");
        setGroup2.setColor(Color.RED);


        BarDataSet setGroup3 = new BarDataSet(yValueGroup3,"Comilla");
        setGroup3.setColor(Color.GRAY);


        ArrayList<IBarDataSet> dataList = new ArrayList<>();

        dataList.add(setGroup1);
        dataList.add(setGroup2);
        dataList.add(setGroup3);

        BarData data = new BarData(dataList);

        Legend legend = mChart.getLegend();
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

        // Each bar is 0.18 x units wide. groupBars below packs the three sets side by side inside
        // each group.
        data.setBarWidth(0.18f);

        mChart.setData(data);


        float barSpace = 0.01f;
        float groupSpace = 0.09f;
        // Groups start at x 0, with 0.09 between groups and 0.01 between bars in a group;
        // groupBars moves each set's bars so that the i-th entries of all sets sit together.
        mChart.groupBars(0, groupSpace, barSpace);

        mChart.invalidate();

    }

    /**
     * Draws two sets of five bars at x 1980–1984, 0.4 high for the first and 0.7 for the second,
     * grouped by year. The chart's existing data is reused when it has any.
     */
    public void groupBar(){
        BarChart mChart = barChart;
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setMaxVisibleValueCount(50);


        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {


            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Every x label reads "abc" whatever its value.
                return "abc";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };

        XAxis xAxis = mChart.getXAxis();

        xAxis.setGranularity(1f);
        // With granularity 1 and centered labels, one label sits at the middle of each 1-unit year
        // group rather than at its edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xAxisFormatter);


        IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y labels are truncated to whole numbers, so a tick at 0.5 shows as "0".
                return String.valueOf((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setDrawGridLines(false);
        // Adds 30 percent of the range as empty space above the tallest bar.
        leftAxis.setSpaceTop(30f);
        leftAxis.setAxisMinValue(0f); // this replaces setStartAtZero(true)

        mChart.getAxisRight().setEnabled(false);

        List<BarEntry> companyAEntries =new ArrayList<>();
        List<BarEntry> companyBEntries = new ArrayList<>();
        for (int i = 1980; i < 1985; i++) {
            float value =0.4f;

            companyAEntries.add(new BarEntry(i, value));
        }

        for (int i = 1980; i < 1985; i++) {
            float value =0.7f;

            companyBEntries.add(new BarEntry(i, value));
        }


        // reuse the existing data sets if the chart already has data

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            // This branch needs at least two data sets already on the chart. Values are replaced
            // in place, and both notify calls make the chart recompute its ranges before it
            // redraws.
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(companyAEntries);
            set2.setValues(companyBEntries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create 2 DataSets
            BarDataSet set1 = new BarDataSet(companyAEntries, "Company A");
            set1.setColor(Color.rgb(104, 241, 175));


            BarDataSet set2 = new BarDataSet(companyBEntries, "Company B");
            set2.setColor(Color.rgb(164, 228, 251));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            mChart.setData(data);
        }



        // (0.46 + 0.02) × 2 + 0.04 = 1.00, so each group fills exactly one x unit. That keeps
        // every group in line with a single year on the axis.
        float barWidth = 0.46f; // x2 dataset
        mChart.getBarData().setBarWidth(barWidth);

        float startYear = 1980;
        // The axis minimum matches the fromX of 1980 passed to groupBars, so the first group
        // starts at the left edge.
        xAxis.setAxisMinValue(startYear);

        mChart.groupBars(1980f, 0.04f, 0.02f);
        mChart.invalidate();
    }



}
