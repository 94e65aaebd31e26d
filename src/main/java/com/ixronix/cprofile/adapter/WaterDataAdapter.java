/*
 * Shows a scrolling list of charts, where each item's chartModel.chartType picks both the layout
 * and the drawing code. getItemViewType reports that type to RecyclerView, onCreateViewHolder
 * inflates the matching layout, and the ViewHolder looks up only that layout's chart view.
 * onBindViewHolder then fills the shared header (titles, data mode, HTML text below the title),
 * configures the one chart or table for that type, and wires the data-source icon. The two
 * listener setters store callbacks on the adapter; the data-source one must be set before any icon
 * is tapped.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.ScatterChart;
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

/**
 * Holders are pooled by chart type, so a holder built for one type is only ever rebound with items
 * of that same type.
 */
public class WaterDataAdapter extends RecyclerView.Adapter<WaterDataAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list passed to the constructor is kept as the same reference, so later changes by the
     * caller are read here directly and must be followed by a RecyclerView notify call.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Called when a data-source icon is tapped; set through setDataSourceListener.
     */
    private OnClickDataSourceListener dataSourceListener;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;

    /**
     * Stores the context and list; listeners are attached afterwards through the setters.
     */
    public WaterDataAdapter(Context context, ArrayList<ChartItemModel> dataList)
    {
        this.mContext=context;
        this.dataList=dataList;
    }

    /**
     * Line, pie, scatter and HTML types each get their own layout, the four bar variants share one
     * bar layout, and any other type falls back to the base layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ChartConstants.CHART_TYPE_LINE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        else if (viewType == ChartConstants.CHART_TYPE_PIE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        else if (viewType == ChartConstants.CHART_TYPE_SCATTER)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter, parent, false);
        else if (viewType == ChartConstants.CHART_TYPE_HTML)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        else {
            // Unknown chart types still get a card with the common header views, so binding the
            // titles does not depend on the type being known.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }

        // The view type is passed on so the holder only looks up the chart view that this layout
        // contains.
        return new ViewHolder(view, viewType);
    }

    /**
     * Sets the header for every item first, then runs exactly one chart branch chosen by the
     * holder's view type, and finally attaches the data-source click handler.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position given by RecyclerView indexes the same list that getItemViewType read, so
        // this item's chartType matches the holder's layout.
        final ChartItemModel chartItemModel = dataList.get(position);

        //set chart Upper Title
        holder.tvChartTitle.setText(chartItemModel.upperTitle);
        holder.tvChartSubTitle.setText(chartItemModel.upperSubTitle);
        // The geo-name field is cleared on every bind so a recycled holder never shows text left
        // from a previous item.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);

        // The text below the title is HTML, so it is rendered by a WebView rather than a TextView,
        // with an empty base URL and UTF-8 text/html content.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        // Hides the title when it is empty and shows it again otherwise, for recycled holders.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle.equals("") || chartItemModel.upperTitle == "" ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle.equals("") || chartItemModel.upperSubTitle == "" ? View.GONE : View.VISIBLE);
        // The icon appears only when the item has a non-empty data source; a null or empty value
        // hides it.
        holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);

        // Both the chart data and its display properties (x labels, y range, legend entries) come
        // from the item's chartModel.
        final ChartModel chartModel = chartItemModel.chartModel;
        final ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;
        // Each branch reads a chart field that the ViewHolder filled only for its own type; the
        // other chart fields stay null for this holder.
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            LineChart lineChart = holder.lineChart;

            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false); //disable description
            // Values grow from the axis over 1000 ms each time the item is bound, so scrolling an
            // item back into view replays the animation.
            lineChart.animateY(1000);


            //x-axis
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false); //disable grid
            // Starting the axis at -0.2 leaves a small margin left of the first point at x = 0 so
            // it is not drawn on the axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // Granularity is enabled with the library's default step of 1, so axis labels stay at
            // whole x positions and each label from xLabelList is shown once even when zoomed.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            //y-axis
            YAxis leftYAxis = lineChart.getAxisLeft();
            leftYAxis.setDrawGridLines(false);
            // The y range is fixed from chartProperty instead of being derived from the data, so
            // every chart of this item uses the bounds the model chose.
            leftYAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftYAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart
            leftYAxis.setValueFormatter(new YAxisValueFormatter());

            //legend
            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend is shown only for several series; with one entry in legendList it is
            // hidden, with two or more it wraps below the chart.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            // setData must come before the getData calls and the visible-range call below, since
            // they read and act on the data just set.
            lineChart.setData(chartModel.lineData);
            // At most 5 x units are visible at once; the remaining points are reached by scrolling
            // the chart sideways.
            lineChart.setVisibleXRange(0, 5);
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            // Redraws the chart so the new data and axis settings take effect on a recycled view.
            lineChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false); //disable description
            // Slice labels are drawn in black resolved from the item view's context.
            pieChart.setEntryLabelColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));

            Legend legend = pieChart.getLegend();
            // The pie has no legend; slice labels carry the names instead.
            legend.setEnabled(false);
            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false); //disable description
            barChart.animateY(1000);
            // Pads the x range by half a bar on each side so the first and last bars are not cut
            // off.
            barChart.setFitBars(true);

            //x-axis
            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            // Labels are read from chartModel.chartProperty, the same object as chartProperty
            // above.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            //y-axis
            YAxis leftAxis = holder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // Width is a fraction of one x unit, so 0.8 leaves a 0.2 gap between neighbouring
            // bars; it is set on the model's data each bind before handing it to the chart.
            chartModel.barData.setBarWidth(.8f);
            barChart.setData(chartModel.barData);
            // Shows 5 bars at a time with sideways scrolling for the rest.
            barChart.setVisibleXRange(0, 5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) { //bar chart with values drawn inside the bars
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false); //disable description
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the bars instead of above them.
            barChart.setDrawValueAboveBar(false);

            //x-axis
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            //y-axis
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart

            //Legend
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is not disabled in this branch, so it keeps the chart's default state and
            // lists the series, wrapping below the chart.
            legend.setWordWrapEnabled(true);

            // With width 0.9 and no visible-range limit, all bars fit in the chart at once with a
            // 0.1 gap between them.
            chartModel.barData.setBarWidth(.9f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR_SP) { //bar chart without geo name, data mode and legend
            // Geo name and data mode are hidden for this variant; other bar variants never share
            // its holders, since holders are pooled by view type.
            holder.tvChartGeoName.setVisibility(View.GONE);
            holder.tvDataMode.setVisibility(View.GONE);
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false); //disable description
            barChart.animateY(1000);
            barChart.setFitBars(true);
            barChart.setDrawValueAboveBar(false);

            //x-axis
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true); //show axis label
            // A fixed step of 1 puts one label at each whole x position, matching one bar per
            // index.
            xAxis.setGranularity(1f);
            // With width 1 the bar at x = 0 spans -0.5 to 0.5, so a minimum of -0.8 leaves 0.3
            // units of space before the first bar.
            xAxis.setAxisMinimum(-0.8f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            //y-axis
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // Width 1 makes adjacent bars touch with no gap.
            chartModel.barData.setBarWidth(1f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) { //grouped bar chart
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false); //disable description
            barChart.animateY(1000);
            barChart.setFitBars(true);

            //x-axis
            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A step of 1 keeps one label per group, since each group is sized below to occupy
            // exactly one x unit.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            //y-axis
            YAxis leftAxis = holder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // Width is chosen together with the spacing passed to groupBars; for two data sets
            // (0.46 + 0.02) * 2 + 0.04 = 1.00, so each group fills one x unit.
            chartModel.barData.setBarWidth(0.46f);
            barChart.setData(chartModel.barData);
            // Must run after setData because it moves the entries of the chart's current data;
            // starting at -0.5 with one-unit groups makes group i span i - 0.5 to i + 0.5, centred
            // on its label at x = i.
            barChart.groupBars(-0.5f, 0.04f, 0.02f);
            // Only 3 groups are visible at once, leaving room for the side-by-side bars; the rest
            // scroll.
            barChart.setVisibleXRange(0, 3);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) { //scatter chart
            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false); //disable description
            scatterChart.animateY(1000);


            //x-axis
            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false); //disable grid
            // The same -0.2 start as the line chart keeps the first point at x = 0 off the axis
            // line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            //y-axis
            YAxis leftYAxis = scatterChart.getAxisLeft();
            leftYAxis.setDrawGridLines(false);
            leftYAxis.setValueFormatter(new YAxisValueFormatter());
            leftYAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue); //set minimum value of chart
            leftYAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue); //set max value of chart

            scatterChart.setData(chartModel.scatterData);
            // At most 4 x units are visible at once, with sideways scrolling for the rest.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());

            scatterChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) { //Table Chart
            // The table is HTML in a WebView with scrollbars in both directions so wide or long
            // tables can be scrolled inside the card.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            // Uses the same empty base URL and text/html UTF-8 loading as the text below the
            // title.
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }



        // A new handler is set on every bind so it captures this item's position and data source
        // rather than those of the item the holder showed before.
        if(holder.imgBtnDataSource != null){
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view, the bound position and the item's data source to the
                    // listener given to setDataSourceListener.
                    dataSourceListener.onClickListener(v,position,chartItemModel.dataSource);
                }
            });
        }
    }



    /**
     * One item is shown for each entry in the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The chart type doubles as the view type, which drives both the layout chosen in
     * onCreateViewHolder and the branch taken in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).chartModel.chartType;
    }


    /**
     * Holds the views of one chart card; the header views are looked up for every layout, but only
     * one chart field (or the table WebView) is set, according to the view type given at creation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LineChart lineChart;
        private BarChart barChart;
        private ScatterChart scatterChart;
        private PieChart pieChart;
        private ImageView imgBtnDataSource;
        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvDataMode;
        private TextView tvChartBellowTitle;
        private WebView wvBellowTitle;
        private WebView webViewTable;

        /**
         * Every layout must contain the header ids looked up here, in particular wvBellowTitle,
         * because its settings are changed right after the lookup.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);


            // The WebView for the text below the title is configured once per holder, not per
            // bind, since these settings do not change between items.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // A default font size of 10 keeps the HTML text below the title small beside the
            // chart.
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // The same type checks as onCreateViewHolder decide which chart view exists in the
            // inflated layout, so the two chains must be kept in step when a chart type is added.
            if (viewType == ChartConstants.CHART_TYPE_LINE)
                lineChart = itemView.findViewById(R.id.lineChart);
            else if (viewType == ChartConstants.CHART_TYPE_PIE)
                pieChart = itemView.findViewById(R.id.pieChart);
            else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
                barChart = itemView.findViewById(R.id.barChart);
            else if (viewType == ChartConstants.CHART_TYPE_SCATTER)
                scatterChart = itemView.findViewById(R.id.scatterChart);
            else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = itemView.findViewById(R.id.webViewTable);
            }
            else
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
        }
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }



    /**
     * Replaces any earlier listener; handlers created in onBindViewHolder read this field when
     * tapped, so the latest listener receives every later click.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener) {
        dataSourceListener = listener;
    }
}
