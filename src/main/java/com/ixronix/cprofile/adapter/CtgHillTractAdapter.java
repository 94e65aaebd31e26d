/*
 * Binds a list of ChartItemModel entries to RecyclerView rows, each showing one line, pie or bar
 * chart or an HTML table under a title block. getItemViewType returns the item's
 * chartModel.chartType, and onCreateViewHolder inflates a layout for that type. The ViewHolder
 * then looks up only the chart view that layout holds. onBindViewHolder fills the title block and
 * sets up that chart view from the item's ChartModel and ChartProperty. Plain, grouped and stacked
 * bars share one layout and one BarChart field. A tap on a row's data-source button is passed to
 * the listener given to setDataSourceListener.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.chartutility.StandardValueFormatter;
import com.ixronix.cprofile.chartutility.XAxisValueFormatter;
import com.ixronix.cprofile.chartutility.YAxisValueFormatter;
import com.ixronix.cprofile.data.constant.ChartConstants;
import com.ixronix.cprofile.listener.OnClickDataSourceListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;

import java.util.ArrayList;

public class CtgHillTractAdapter extends RecyclerView.Adapter<CtgHillTractAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Gets the view, adapter position and dataSource of a tapped data-source button; it stays null
     * until setDataSourceListener is called.
     */
    private OnClickDataSourceListener dataSourceListener;

    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;


    /**
     * Stored as given, not copied, so adapter positions index straight into the caller's list and
     * getItemCount follows its size.
     */
    private ArrayList<ChartItemModel> dataList;

    public CtgHillTractAdapter(Context mContext, ArrayList<ChartItemModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    /**
     * viewType is the chartType that getItemViewType returned. Any value not matched here falls
     * through to item_base_chart, and the same viewType is passed on to the ViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View chartView;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            chartView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);

        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            chartView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            chartView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            chartView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        } else {
            chartView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }

        // viewType is passed along so the holder looks up only the chart view this layout
        // contains.
        return new ViewHolder(chartView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item at position supplies the title block and a ChartModel. Only the branch matching
        // the holder's view type reads its chart fields.
        final ChartItemModel chartItemModel = dataList.get(position);

        // Newlines are removed with no space put in their place, so "Population\nGrowth" is shown
        // as "PopulationGrowth".
        String title = chartItemModel.upperTitle != null ? chartItemModel.upperTitle.replace("\n", "") : null;
        String subTitle = chartItemModel.upperSubTitle != null ? chartItemModel.upperSubTitle.replace("\n", "") : null;
        String geographicLabel = chartItemModel.geographicLabel;
        String dataMode = chartItemModel.dataMode;
        String bellowTitle = chartItemModel.bellowTitle;

        // Recycled holders may have been hidden by a previous item, so visibility is restored each time
        if (title != null && !title.isEmpty()) {
            holder.tvChartTitle.setVisibility(View.VISIBLE);
            holder.tvChartTitle.setText(title);
        } else {
            holder.tvChartTitle.setVisibility(View.GONE);
        }

        if (subTitle != null && !subTitle.isEmpty()) {
            holder.tvChartSubTitle.setVisibility(View.VISIBLE);
            holder.tvChartSubTitle.setText(subTitle);
        } else {
            holder.tvChartSubTitle.setVisibility(View.GONE);
        }

        // Geographic label and data mode use INVISIBLE rather than GONE, so they keep their space
        // when empty while title and subtitle collapse.
        if (geographicLabel != null && !geographicLabel.isEmpty()) {
            holder.tvChartGeoName.setVisibility(View.VISIBLE);
            holder.tvChartGeoName.setText(geographicLabel);
        } else {
            holder.tvChartGeoName.setVisibility(View.INVISIBLE);
        }

        if (dataMode != null && !dataMode.isEmpty()) {
            holder.tvDataMode.setVisibility(View.VISIBLE);
            holder.tvDataMode.setText(dataMode);
        } else {
            holder.tvDataMode.setVisibility(View.INVISIBLE);
        }

        if (bellowTitle != null && !bellowTitle.isEmpty()) {
            holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        } else {
            // An empty page is loaded rather than leaving the WebView alone, so a recycled row
            // does not keep the previous item's HTML.
            holder.wvBellowTitle.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
        }


        ChartModel chartModel = chartItemModel.chartModel;
        // chartModel is dereferenced for every item, HTML ones included, so it must be non-null.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;

        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {// Line Chart
            LineChart lineChart = holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            // The Y animation is started on every bind, so a row replays it each time it is
            // rebound while scrolling.
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the axis slightly below 0 leaves a small margin so a point at x = 0 is not
            // drawn on the left edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawLabels(true);

            // The formatter turns x values into text from xLabelList.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            // The Y range is fixed from chartProperty instead of being fitted to the data.
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

            legend.setWordWrapEnabled(true);

            // A legend with one series adds nothing, so it is shown only when legendList has two
            // or more entries; an empty list also hides it.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            // setData must come before the getData() calls below, which act on the data just set.
            lineChart.setData(chartModel.lineData);
            // At most 4 x units are visible at once; the rest is reached by dragging the chart.
            lineChart.setVisibleXRange(0f, 4f);

            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());

            lineChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {// Pie Chart
            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);


            // The colour is resolved through the row's own context, not mContext.
            pieChart.setEntryLabelColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            Legend legend = pieChart.getLegend();
            legend.setEnabled(false);
            pieChart.setData(chartModel.pieData);


            // Unlike the line and bar branches, no value formatter is set here, so pie values use
            // the data's own formatting.
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {// Bar Chart
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // setFitBars pads the x axis by half a bar width so the first and last bars are not
            // cut off.
            barChart.setFitBars(true);


            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);

            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());


            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The plain bar chart never shows a legend.
            legend.setEnabled(false);

            barChart.setData(chartModel.barData);


            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();


        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) { // Bar Chart
            BarChart stackedBarChart = holder.barChart;
            stackedBarChart.getAxisRight().setEnabled(false);
            stackedBarChart.getDescription().setEnabled(false);
            stackedBarChart.animateY(1000);
            stackedBarChart.setFitBars(true);


            XAxis xAxis = stackedBarChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);


            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = stackedBarChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());


            Legend legend = stackedBarChart.getLegend();

            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);


            stackedBarChart.setData(chartModel.barData);

            stackedBarChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            stackedBarChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) { // Grouped Bar Chart
            BarChart groupBarChart = holder.barChart;
            groupBarChart.getAxisRight().setEnabled(false);
            groupBarChart.getDescription().setEnabled(false);
            groupBarChart.animateY(1000);
            groupBarChart.setFitBars(true);


            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawLabels(true);

            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = groupBarChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            // Only the grouped bar chart enables a legend here, with word wrap so many series
            // names fit across the width.
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

            legend.setWordWrapEnabled(true);


            // Bar width, group offset and visible range depend on the number of x labels
            if (chartProperty.xLabelList.size() > 3) {
                // groupBars lays groups out with width = dataSetCount × (barWidth + barSpace) +
                // groupSpace. With two data sets that is 2 × (0.46 + 0.02) + 0.04 = 1.0, one x
                // unit per group, matching granularity 1.
                xAxis.setGranularity(1f);
                chartModel.barData.setBarWidth(0.46f);
                // setBarWidth must run before groupBars, and setData must also come first, because
                // groupBars works on the chart's current data and bar width.
                groupBarChart.setData(chartModel.barData);

                groupBarChart.groupBars(-0.5f, 0.04f, 0.02f);
                groupBarChart.setVisibleXRange(0f, 3f);
            } else if (chartProperty.xLabelList.size() == 2) {
                xAxis.setGranularity(1.5f);
                chartModel.barData.setBarWidth(0.47f);
                groupBarChart.setData(chartModel.barData);

                groupBarChart.groupBars(-0.7f, 0.04f, 0.02f);
                groupBarChart.setVisibleXRange(0f, 3f);
            } else {
                // Covers zero, one or three labels. With two data sets the group width is 2 ×
                // (0.32 + 0.02) + 0.04 = 0.72, and only 2 x units are visible at a time.
                xAxis.setGranularity(1f);
                chartModel.barData.setBarWidth(0.32f);
                groupBarChart.setData(chartModel.barData);

                groupBarChart.groupBars(-0.6f, 0.04f, 0.02f);
                groupBarChart.setVisibleXRange(0f, 2f);
            }

            groupBarChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            groupBarChart.getData().setValueFormatter(new StandardValueFormatter());

            // After grouping, invalidate redraws with the shifted bar positions.
            groupBarChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) { // HTML table

            // The table is loaded from chartModel.htmlData as an HTML string with an empty base
            // URL, and no chart setup runs for this type.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);

            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");

        }

        // findViewById returns null when the inflated layout has no such button, so the listener
        // is only attached when it exists.
        if (holder.imgBtnDataSource != null) {
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time. dataSourceListener must
                    // already be set by this point, since it is called directly.
                    dataSourceListener.onClickListener(v, position, chartItemModel.dataSource);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The value must equal one of the ChartConstants chart types to get a specific layout; any
     * other value gets the base layout and no chart setup in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).chartModel.chartType;
    }


    /**
     * Holds the title-block views found in every layout, plus the one chart view for its view
     * type. The other chart fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgBtnDataSource;

        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvDataMode;

        private LineChart lineChart;
        private PieChart pieChart;
        private BarChart barChart;

        private WebView webViewTable;

        private TextView tvChartBellowTitle;
        private WebView wvBellowTitle;


        public ViewHolder(View chart, int viewType) {
            super(chart);

            // Looked up for every type and left null if the layout lacks it; onBindViewHolder
            // checks for that.
            imgBtnDataSource = chart.findViewById(R.id.imgBtnDataSource);

            tvChartTitle = chart.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = chart.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = chart.findViewById(R.id.tvChartGeoName);
            tvDataMode = chart.findViewById(R.id.tvDataMode);

            // Dereferenced straight away, so every inflated layout must contain wvBellowTitle.
            wvBellowTitle = chart.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // Font size 10 is the WebView's default for text that sets no size of its own in the
            // HTML.
            wvBellowTitle.getSettings().setDefaultFontSize(10);


            // Each branch fills exactly one chart field, matching the layout chosen in
            // onCreateViewHolder for the same viewType.
            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = chart.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = chart.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
                barChart = chart.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = chart.findViewById(R.id.webViewTable);
            } else {
                tvChartTitle = chart.findViewById(R.id.tvChartTitle);
            }

        }
    }

    public void setItemClickListener(OnItemSelectedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Must be called before any row's data-source button can be tapped, because the click handler
     * uses this field directly.
     */
    public void setDataSourceListener(OnClickDataSourceListener dataSourceListener) {
        this.dataSourceListener = dataSourceListener;
    }
}
