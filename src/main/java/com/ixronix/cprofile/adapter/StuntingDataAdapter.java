/*
 * Binds a list of ChartItemModel entries to RecyclerView rows, each showing one chart or HTML
 * table under a shared header. getItemViewType returns the item's chartType. onCreateViewHolder
 * inflates the layout for that type, and the ViewHolder looks up only the chart view that layout
 * holds, so onBindViewHolder must branch on the same type to reach a non-null chart field. Binding
 * fills the header texts and the below-title web view, then sets the axes, legend and data for
 * that chart kind and redraws it. A click on the data source icon goes to the listener given to
 * setDataSourceListener, along with the row position and the item's dataSource text.
 */
package com.ixronix.cprofile.adapter;

import android.content.Context;
import android.text.Html;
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

public class StuntingDataAdapter extends RecyclerView.Adapter<StuntingDataAdapter.ViewHolder> {

    /**
     * Read only to resolve the pie entry label colour from resources.
     */
    private Context mContext;
    /**
     * Row count, order and content all come from this list, so any change to it must be followed
     * by a RecyclerView notify call before the next layout pass.
     */
    private ArrayList<ChartItemModel> dataList;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Called from the data source icon's click handler without a null check, so it must be set
     * before any icon can be clicked.
     */
    private OnClickDataSourceListener dataSourceListener;

    /**
     * The list is stored as given, not copied, so the caller and the adapter work on the same list
     * object.
     */
    public StuntingDataAdapter(Context mContext, ArrayList<ChartItemModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public StuntingDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view;

        // View types: 0 line, 5 pie, 1/2/3 bar, 7 scatter, 6 html table.
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR ||
                viewType == ChartConstants.CHART_TYPE_STACKED_BAR ||
                viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // Plain, stacked and grouped bars share one layout and the barChart view, but they
            // stay separate view types. RecyclerView therefore pools them apart, and a setting
            // made for one kind, such as drawValueAboveBar(false) for stacked bars, never reaches
            // a holder of another kind.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        } else {
            // Any chartType not matched above falls back to the base layout, and no chart view is
            // bound for it.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }

        // viewType is passed on so the holder looks up the chart view that matches this layout.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(StuntingDataAdapter.ViewHolder holder, final int position) {

        // Get current position data.
        final ChartItemModel chartItemModel = dataList.get(position);

        // Null becomes an empty string and newlines are removed before the text is set; the
        // subtitle below is also parsed as HTML, so tags in it are rendered as styling.
        holder.tvChartTitle.setText(chartItemModel.upperTitle == null ? "" : chartItemModel.upperTitle.replace("\n", ""));
        holder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle == null ? "" : chartItemModel.upperSubTitle.replace("\n", "")));
        // The geo-name view is always cleared, so a recycled holder never shows text left from
        // another item.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);

        // bellowTitle is treated as HTML and loaded with an empty base URL; it is reloaded on
        // every bind, replacing the previous item's page.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        // Each view is hidden or shown again, since a recycled holder keeps the last item's state.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle == null || chartItemModel.upperTitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle == null || chartItemModel.upperSubTitle.isEmpty() ? View.GONE : View.VISIBLE);
        // The icon shows only when there is a non-empty dataSource string for the click handler
        // below to pass on.
        holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);

        ChartModel chartModel = chartItemModel.chartModel;
        // Every item needs a non-null chartModel, because it and its chartProperty are read here
        // before any branch.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;

        // holder.getItemViewType() equals the type the holder was created with, so in each branch
        // below the chart field it reads was set by the ViewHolder constructor.
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {

            LineChart lineChart = holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            // The 1000 ms rise animation replays on every bind, including when a row scrolls back
            // into view.
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the x axis at -0.2 leaves a small gap before x = 0, so a point there is not
            // drawn on the axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // With granularity on, zooming in does not create axis steps smaller than the
            // granularity, so the label formatter is not asked for in-between x positions.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            // The y range is fixed from chartProperty rather than fitted to the data, and it is
            // the same for every bind of this item.
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // The legend shows only when legendList has two or more entries; with one entry or
            // none it is hidden.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            lineChart.setData(chartModel.lineData);
            // setVisibleXRange needs the data to be set first. With 0 to 5, at most 5 x units are
            // on screen at once, and a longer series is dragged sideways.
            lineChart.setVisibleXRange(0, 5);
            // getData() returns the data object just passed to setData, so these styling calls
            // must come after setData.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {

            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // Setting both the hole and the transparent circle radius to 0 draws a solid pie
            // instead of a ring.
            pieChart.setHoleRadius(0);
            pieChart.setTransparentCircleRadius(0);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);

            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {

            // Set chart.
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // setFitBars pads the x range by half a bar width at each end, so the first and last
            // bars are not clipped.
            barChart.setFitBars(true);

            // X-axis.
            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            // Y-axis.
            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // Set bar chart properties.
            chartModel.barData.setBarWidth(0.8f);

            // Update chart.
            barChart.setData(chartModel.barData);
            // barData.setBarWidth changes the shared model object, so each bind sets the width
            // again before setData. At 0.8, bars at consecutive integer x values are separated by
            // a 0.2 gap.
            barChart.setVisibleXRange(0, 5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {

            // Set chart.
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the stacked segments instead of above the top of the bar.
            barChart.setDrawValueAboveBar(false);

            // X-axis.
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            // Y-axis.
            YAxis yAxis = barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is on here, unlike plain bars and pie, so the stack segments can be told
            // apart.
            legend.setEnabled(true);

            // Set bar chart properties.
            chartModel.barData.setBarWidth(0.5f);

            // Update chart.
            barChart.setData(chartModel.barData);
            // No visible x range is set for stacked bars, so the whole series fits the chart width
            // until the user zooms. The bar width set above is 0.5 of an x unit.
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {

            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            // X-axis.
            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            // Y-axis.
            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setValueFormatter(new YAxisValueFormatter());
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // Set bar chart properties.
            chartModel.barData.setBarWidth(0.46f);

            // Update chart.
            barChart.setData(chartModel.barData);
            // groupBars needs barData already set on the chart and lays out the bars in place. One
            // group spans (barWidth + barSpace) × dataSets + groupSpace. With two data sets that
            // is (0.46 + 0.02) × 2 + 0.04 = 1.0, one x unit per group. Starting at -0.5, the first
            // group runs from -0.5 to 0.5 and is centred on x = 0, so each group sits under its
            // integer label. Any other data set count changes the group width.
            barChart.groupBars(-0.5f, 0.04f, .02f);
            // Each group is one x unit wide, so at most 3 groups are visible at a time.
            barChart.setVisibleXRange(0, 3);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {

            // Set chart.
            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);

            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // The -0.4 start leaves room to the left of x = 0, so markers there are not cut by the
            // axis.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = scatterChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setValueFormatter(new YAxisValueFormatter());
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = scatterChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            scatterChart.setData(chartModel.scatterData);
            // At most 4 x units of scatter points show at once; the rest are reached by dragging.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {

            // Set web.
            WebView webViewTable = holder.webViewTable;
            // Scroll bars are enabled so a table larger than the view can be scrolled in both
            // directions.
            webViewTable.getSettings().setJavaScriptEnabled(true);
            webViewTable.setVerticalScrollBarEnabled(true);
            webViewTable.setHorizontalScrollBarEnabled(true);

            // Update web.
            webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }

        // Set event listener.
        if (holder.imgBtnDataSource != null) {
            // The click listener is replaced on every bind, so a recycled holder reports this
            // item's position and dataSource, not the previous item's.
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trigger data source event.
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
        // The item's chartType serves as the view type. It drives both the layout choice in
        // onCreateViewHolder and the view lookups in ViewHolder, so each type must map to the same
        // layout and chart view in both places.
        return dataList.get(position).chartModel.chartType;
    }

    /**
     * A static nested class, so a holder keeps no reference to the adapter; it caches view lookups
     * once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgBtnDataSource;
        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvChartBellowTitle;
        private TextView tvDataMode;
        private WebView wvBellowTitle;
        private LineChart lineChart;
        private PieChart pieChart;
        private BarChart barChart;
        private WebView webViewTable;
        private ScatterChart scatterChart;

        public ViewHolder(View itemView, final int chartType) {
            super(itemView);

            // Default(common) fields.
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            // Every layout this adapter inflates must contain wvBellowTitle, because its settings
            // are changed here without a null check.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // These web view settings are applied once per holder rather than on each bind,
            // because the holder keeps the same view for its whole life.
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // Only the chart view for chartType is looked up, so the other chart fields stay null
            // for this holder.
            if (chartType == ChartConstants.CHART_TYPE_LINE) {
                this.lineChart = itemView.findViewById(R.id.lineChart);
            } else if (chartType == ChartConstants.CHART_TYPE_PIE) {
                this.pieChart = itemView.findViewById(R.id.pieChart);
            } else if (chartType == ChartConstants.CHART_TYPE_BAR ||
                    chartType == ChartConstants.CHART_TYPE_STACKED_BAR ||
                    chartType == ChartConstants.CHART_TYPE_GROUP_BAR) {
                this.barChart = itemView.findViewById(R.id.barChart);
            } else if (chartType == ChartConstants.CHART_TYPE_SCATTER) {
                this.scatterChart = itemView.findViewById(R.id.scatterChart);
            } else if (chartType == ChartConstants.CHART_TYPE_HTML) {
                this.webViewTable = itemView.findViewById(R.id.webViewTable);
            } else {
                this.tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }
}
