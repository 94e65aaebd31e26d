/*
 * Shows a list of chart cards, one per ChartItemModel, and draws each card with the chart kind
 * given by its model's chartType. getItemViewType returns that chartType, so onCreateViewHolder
 * picks a layout for it and ViewHolder looks up the single chart view that layout holds.
 * onBindViewHolder then sets up that view's axes, legend, data and value formatting by branching
 * on the same type. Every card also shows a plain-text title and an HTML subtitle. A tap on the
 * data-source icon goes to the listener set through setDataSourceListener, so that listener must
 * be set before any icon is tapped.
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

public class ThematicDataAdapter extends RecyclerView.Adapter<ThematicDataAdapter.ViewHolder> {


    /**
     * Used to resolve colour resources, such as the black pie entry labels.
     */
    private Context mContext;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * The caller's list, held by reference with no copy; every count, type and bind reads it
     * directly, so the caller has to tell the adapter when it changes the list.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Null until setDataSourceListener is called; the click handler in onBindViewHolder calls it
     * without checking.
     */
    private OnClickDataSourceListener dataSourceListener;


    public ThematicDataAdapter(Context context, ArrayList<ChartItemModel> arrayList){
        mContext = context;
        dataList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        int chartType = viewType;
        // The view type is the model's chartType. The four bar kinds share one layout and differ
        // only in how they are bound; any type not listed falls back to item_base_chart.
        if (chartType == ChartConstants.CHART_TYPE_LINE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        else if (chartType == ChartConstants.CHART_TYPE_PIE)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        else if (chartType == ChartConstants.CHART_TYPE_BAR || chartType == ChartConstants.CHART_TYPE_GROUP_BAR || chartType == ChartConstants.CHART_TYPE_STACKED_BAR || chartType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        else if (chartType == ChartConstants.CHART_TYPE_SCATTER)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter, parent, false);
        else if (chartType == ChartConstants.CHART_TYPE_HTML)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);

        // The type goes to the holder so it looks up only the chart view that this layout
        // contains.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ChartItemModel chartItemModel = dataList.get(position);
        // Line breaks are removed so the title stays on one line; the title view is bound for
        // every type, so each layout must contain it.
        holder.tvChartTitle.setText(chartItemModel.upperTitle.replace("\n",""));
        // The subtitle is HTML rendered in a WebView, with empty base and history URLs.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        final ChartModel chartModel = chartItemModel.chartModel;
        // Supplies the x-axis labels, the fixed y-axis range and the legend entries used by the
        // branches below.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;

        // getItemViewType set the holder's type to chartType, so this chain matches the chart
        // field the holder filled in.
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE){

            LineChart lineChart = holder.lineChart;
            // Only the left y axis is drawn, and the chart description is hidden.
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the x axis at -0.2 leaves a small gap before a point at x = 0, so it does
            // not sit on the axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // The x labels are hidden, but the formatter below is still attached to the axis.
            xAxis.setDrawLabels(false);

            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            // The y range comes from the model rather than from the data, so cards are drawn on
            // the range their property gives.
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // The legend is shown only for more than one legend entry: one series gives size 1 and
            // hides it, two series show it.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            // Data is set before getData() is used below, because those calls style whatever data
            // the chart currently holds.
            lineChart.setData(chartModel.lineData);
            // At most 4 x units are visible at once, and the rest of the line is reached by
            // scrolling.
            lineChart.setVisibleXRange(0, 4);

            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());

            // Forces a redraw with the new settings and data.
            lineChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE){

            PieChart pieChart = holder.pieChart;

            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            // Entry labels inside the slices are drawn in the app's black colour; the legend is
            // turned off.
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            pieChart.getLegend().setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

            pieChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // setFitBars pads the x axis by half a bar width on each side, so the first and last
            // bars are not clipped.
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(false);

            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // This changes the model's own BarData, so the width is set again on every bind for
            // this type: 0.8 of one x unit.
            chartModel.barData.setBarWidth(0.8f);

            barChart.setData(chartModel.barData);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the bar segments instead of above the bar.
            barChart.setDrawValueAboveBar(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);

            // Of the bar kinds, only the stacked kind sets x-axis labels on here.
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);


            YAxis yAxis = barChart.getAxisLeft();
            yAxis.setDrawLabels(true);
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);


            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // Narrower bars than the plain bar kind: 0.5 of an x unit.
            chartModel.barData.setBarWidth(0.5f);

            barChart.setData(chartModel.barData);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            holder.barChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR_SP){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            barChart.setDrawValueAboveBar(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(false);
            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);


            YAxis yAxis = barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);


            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // With a width of 1 the bars fill each x unit and touch their neighbours.
            chartModel.barData.setBarWidth(1f);

            barChart.setData(chartModel.barData);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            holder.barChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A granularity of 1 keeps the x labels on whole units, one per group.
            xAxis.setGranularity(1f);
            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);


            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);


            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // Bar width and the spacing in groupBars together set the group width. With two data
            // sets it is 0.04 + 2 × (0.46 + 0.02) = 1.00, one x unit per group.
            chartModel.barData.setBarWidth(0.46f);

            barChart.setData(chartModel.barData);

            // Must follow setData because it moves the bars already held by the chart. With groups
            // one unit wide and starting at -0.5, group 0 covers -0.5 to 0.5 and is centred on x =
            // 0.
            barChart.groupBars(-0.5f, 0.04f, 0.02f);

            // At most 3 groups are visible at once, and the rest are reached by scrolling.
            barChart.setVisibleXRange(0, 3);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER){

            ScatterChart scatterChart = holder.scatterChart;

            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);

            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // The same -0.2 start as the line chart keeps a point at x = 0 off the axis line; the
            // legend is left at the library's defaults.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);

            XAxisValueFormatter xAxisValueFormatter = new XAxisValueFormatter(chartProperty.xLabelList);
            xAxis.setValueFormatter(xAxisValueFormatter);

            YAxis yAxis = scatterChart.getAxisLeft();
            yAxis.setDrawGridLines(false);

            YAxisValueFormatter yAxisValueFormatter = new YAxisValueFormatter();
            yAxis.setValueFormatter(yAxisValueFormatter);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);


            scatterChart.setData(chartModel.scatterData);
            // Shows at most 4 x units, like the line chart.
            scatterChart.setVisibleXRange(0, 4);

            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());

            scatterChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML){

            // A table card is not a chart: its HTML from the model is rendered in the WebView with
            // JavaScript enabled.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }

        // The icon is looked up with findViewById, so it is null in a layout that has none, and
        // that card gets no click handler.
        if (holder.imgBtnDataSource != null){
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the position captured at bind time and the item's dataSource text to
                    // the listener.
                    dataSourceListener.onClickListener(v, position, chartItemModel.dataSource);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning chartType means RecyclerView reuses a holder only for items of the same chart
        // kind, so each holder's single chart field matches what it is bound to.
        return dataList.get(position).chartModel.chartType;
    }

    /**
     * Only stores the listener; onBindViewHolder does not call it.
     */
    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Must be called before a data-source icon is tapped, because the click handler calls this
     * listener directly.
     */
    public void setDataSourceListener(OnClickDataSourceListener onClickDataSourceListener){

        dataSourceListener = onClickDataSourceListener;
    }


    /**
     * One holder class serves every chart kind; per holder, at most one of the chart and table
     * fields is filled in, and the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LineChart lineChart;
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvChartBellowTitle, tvDataMode;
        private WebView wvBellowTitle, webViewTable;
        private PieChart pieChart;
        private BarChart barChart;
        private ScatterChart scatterChart;
        private ImageView imgBtnDataSource;


        public ViewHolder(final View itemView, final int chartType) {
            super(itemView);


            // These common views are looked up in every layout and stay null where a layout lacks
            // them.
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);

            // Used straight away, so every layout must contain wvBellowTitle.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // Renders the HTML subtitle at a default font size of 10.
            wvBellowTitle.getSettings().setDefaultFontSize(10);


            // Mirrors the type chain in onCreateViewHolder, so each holder fills in only the chart
            // field its layout provides.
            if (chartType == ChartConstants.CHART_TYPE_LINE)
                lineChart = itemView.findViewById(R.id.lineChart);
            else if (chartType == ChartConstants.CHART_TYPE_PIE)
                pieChart = itemView.findViewById(R.id.pieChart);
            else if (chartType == ChartConstants.CHART_TYPE_BAR || chartType == ChartConstants.CHART_TYPE_GROUP_BAR || chartType == ChartConstants.CHART_TYPE_STACKED_BAR || chartType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
                barChart = itemView.findViewById(R.id.barChart);
            else if (chartType == ChartConstants.CHART_TYPE_SCATTER)
                scatterChart = itemView.findViewById(R.id.scatterChart);
            else if (chartType == ChartConstants.CHART_TYPE_HTML)
                webViewTable = itemView.findViewById(R.id.webViewTable);
            else
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);

        }
    }
}
