/*
 * Binds a list of chart items to RecyclerView cards, where each item's chart type picks both the
 * card layout and how the card is filled. getItemViewType reads the item's chartModel.chartType.
 * onCreateViewHolder inflates the layout for that type, and the ViewHolder looks up only that
 * layout's chart view. onBindViewHolder fills the shared header views (titles, data mode, HTML
 * below the title), then runs the branch for that type to configure an MPAndroidChart chart, an
 * HTML table or a Glide image. Clicks on the data-source button and on the image are passed to
 * listeners that must be set through the setters before the user can tap.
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

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.chartutility.StandardValueFormatter;
import com.ixronix.cprofile.chartutility.XAxisValueFormatter;
import com.ixronix.cprofile.chartutility.YAxisValueFormatter;
import com.ixronix.cprofile.data.constant.ChartConstants;
import com.ixronix.cprofile.listener.OnClickDataImageListener;
import com.ixronix.cprofile.listener.OnClickDataSourceListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;

import java.util.ArrayList;

public class SocialServiceAdapter extends RecyclerView.Adapter<SocialServiceAdapter.ViewHolder> {

    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Called when the data-source button is tapped; it must be set before a tap, because onClick
     * calls it without a null check.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Called when an image card is tapped; only image holders attach a click handler that uses it.
     */
    private OnClickDataImageListener dataImageListener;
    /**
     * Holds the caller's list by reference, so the caller's later changes to that list show up
     * here and must be followed by a notify call on the adapter.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Used for colour and string lookups and as the Glide context, so it must stay valid while the
     * adapter is attached.
     */
    private Context mContext;

    public SocialServiceAdapter(Context context, ArrayList<ChartItemModel> list) {
        mContext = context;
        dataList = list;
    }

    /**
     * RecyclerView pools holders by view type, so a holder built for one chart type is only ever
     * rebound to items of that same type. Only the chart field that matches the type is set; the
     * other chart fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgBtnDataSource;
        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvDataMode;
        private WebView wvBellowTitle;
        private TextView tvChartBellowTitle;
        private LineChart lineChart;
        private BarChart barChart;
        private PieChart pieChart;
        private WebView webViewTable;
        private ScatterChart scatterChart;
        private ImageView imgViewData;

        public ViewHolder(View view, int viewType) {
            super(view);

            // These header views are looked up for every type, so every chart layout, including
            // the base layout, must contain them or binding fails on a null view.
            imgBtnDataSource = view.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = view.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = view.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = view.findViewById(R.id.tvChartGeoName);
            tvDataMode = view.findViewById(R.id.tvDataMode);

            wvBellowTitle = view.findViewById(R.id.wvBellowTitle);
            // WebView settings persist across rebinds, so they are applied once here rather than
            // on every bind.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // View types: 0 line, 5 pie, 1/2/3 bar, 7 scatter, 6 table, 9 image
            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = view.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = view.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR ||
                    viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {
                barChart = view.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
                scatterChart = view.findViewById(R.id.scatterChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = view.findViewById(R.id.webViewTable);
            } else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {
                imgViewData = view.findViewById(R.id.imgViewData);
            } else {
                // Unknown types look up only the title view again; no chart view is set, so
                // binding draws no chart for them.
                tvChartTitle = view.findViewById(R.id.tvChartTitle);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR ||
                viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_scatter, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_webview, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_image, parent, false);
        }else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The header is reset on every bind because a recycled holder still shows the previous
        // item's text and visibility.
        final ChartItemModel chartItemModel = dataList.get(position);
        // Newlines are removed before the HTML is parsed; a null title becomes empty text.
        viewHolder.tvChartTitle.setText(chartItemModel.upperTitle == null ? "" : Html.fromHtml(chartItemModel.upperTitle.replace("\n", "")));
        viewHolder.tvChartSubTitle.setText(chartItemModel.upperSubTitle == null ? "" : Html.fromHtml(chartItemModel.upperSubTitle.replace("\n", "")));
        // Cleared on each bind; only the image branch puts text here.
        viewHolder.tvChartGeoName.setText("");
        viewHolder.tvDataMode.setText(chartItemModel.dataMode);
        // The below-title HTML goes into a WebView with JavaScript enabled and an empty base URL.
        viewHolder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        // Both branches are needed: a recycled holder may have been hidden for an earlier item
        // that had no title.
        if (chartItemModel.upperTitle == null || chartItemModel.upperTitle.isEmpty()) {

            viewHolder.tvChartTitle.setVisibility(View.GONE);
        } else {

            viewHolder.tvChartTitle.setVisibility(View.VISIBLE);
        }
        if (chartItemModel.upperSubTitle == null || chartItemModel.upperSubTitle.isEmpty()) {

            viewHolder.tvChartSubTitle.setVisibility(View.GONE);
        } else {

            viewHolder.tvChartSubTitle.setVisibility(View.VISIBLE);
        }
        // Only the button's visibility depends on dataSource; the click handler further down is
        // still attached.
        if (chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty()) {

            viewHolder.imgBtnDataSource.setVisibility(View.GONE);
        } else {

            viewHolder.imgBtnDataSource.setVisibility(View.VISIBLE);
        }

        final ChartModel chartModel = chartItemModel.chartModel;
        // The item's chartModel and its chartProperty must be non-null; getItemViewType also reads
        // chartModel.
        final ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;
        if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {

            LineChart chart = viewHolder.lineChart;

            chart.getAxisRight().setEnabled(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.animateY(1000);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the x axis at -0.2 keeps a point at x = 0 off the left edge of the chart.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend is shown only when the item has more than one legend entry, so a
            // single-series line gets no legend; legendList must be non-null.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            chart.setData(chartModel.lineData);
            // Set after setData, because MPAndroidChart computes the zoom from the current x range
            // of the data; it shows at most five x units and the rest scrolls.
            chart.setVisibleXRange(0, 5);

            // getData returns the data just set, so the text size and formatter apply to every
            // data set in it.
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());

            chart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {

            PieChart pieChart = viewHolder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A zero hole radius and a zero transparent circle give a solid pie instead of a
            // donut.
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

            pieChart.invalidate();

        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {

            BarChart chart = viewHolder.barChart;

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.animateY(1000);
            chart.setFitBars(true);

            XAxis xAxis = viewHolder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = viewHolder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // With bars one x unit apart, a 0.80 width leaves a 0.20 gap between neighbours. The
            // width is written into the model's barData object itself.
            chartModel.barData.setBarWidth(0.80f);
            chart.setData(chartModel.barData);
            chart.setVisibleXRange(0, 5);

            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());

            chart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {

            float barWidth = 0.95f;

            BarChart chart = viewHolder.barChart;

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.animateY(1000);
            // setFitBars pads the x range by half a bar width, so the first and last bars are not
            // cut in half at the edges.
            chart.setFitBars(true);
            // Values are drawn inside the stacked segments, not above the bar.
            chart.setDrawValueAboveBar(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // Unlike the plain bar branch, the legend is on here, so the stacked data sets can be
            // told apart.
            legend.setEnabled(true);

            chartModel.barData.setBarWidth(barWidth);
            // No visible range is set here, so the chart keeps the library's default zoom.
            chart.setData(chartModel.barData);

            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());

            viewHolder.barChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {

            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;

            BarChart chart = viewHolder.barChart;

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.animateY(1000);
            chart.setFitBars(true);

            XAxis xAxis = viewHolder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            // A granularity of 1 gives one x label per group.
            xAxis.setGranularity(1f);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = viewHolder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // For example, with 3 data sets barWidth is 0.96/3 − 0.02 = 0.30, and a group is 3 ×
            // 0.32 + 0.04 = 1.0 wide. With 2 data sets it is 0.46, and the group is again 1.0.
            chartModel.barData.setBarWidth(barWidth);
            chart.setData(chartModel.barData);
            // Must follow setData, because it moves the x values of the entries in the chart's
            // current data. Starting at -0.5 with groups 1.0 wide, group i spans i − 0.5 to i +
            // 0.5, centred on label i. The library needs at least two data sets to group. Since it
            // rewrites the model's entries from the same start point, rebinding gives the same
            // positions.
            chart.groupBars(-0.5f, 0.04f, 0.02f);
            // Applied after grouping so the zoom uses the grouped x range; about three groups are
            // visible at once.
            chart.setVisibleXRange(0, 3);

            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());

            chart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {

            ScatterChart chart = viewHolder.scatterChart;

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);

            Description description = chart.getDescription();
            description.setEnabled(false);

            chart.animateY(1000);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Scatter points start 0.4 units in from the left edge so the first markers are not
            // clipped.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setValueFormatter(new YAxisValueFormatter());
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            chart.setData(chartModel.scatterData);
            // Shows at most four x units; the rest is reached by scrolling.
            chart.setVisibleXRange(0, 4);

            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());

            chart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {

            viewHolder.webViewTable.getSettings().setJavaScriptEnabled(true);
            viewHolder.webViewTable.setVerticalScrollBarEnabled(true);
            viewHolder.webViewTable.setHorizontalScrollBarEnabled(true);
            // The table HTML is loaded with an empty base URL and UTF-8 encoding, the same way as
            // the below-title HTML.
            viewHolder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE) {

            // The geo-name line is reused to show the click-to-enlarge hint on image cards.
            viewHolder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // Glide shows the light grey placeholder until chartModel.imageData has loaded, then
            // cross-fades to the image.
            Glide.with(mContext)
                    .load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(viewHolder.imgViewData);
        }

        // The handler reads dataSourceListener only when the button is tapped, so the setter can
        // be called after binding but must be called before any tap.
        if (viewHolder.imgBtnDataSource != null) {

            viewHolder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dataSourceListener.onClickListener(v, position, chartItemModel.dataSource);
                }
            });
        }

        // Only image holders set imgViewData, so only image cards get this click handler.
        if (viewHolder.imgViewData != null) {

            viewHolder.imgViewData.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dataImageListener.onClickListener(v, position, chartItemModel.chartModel.imageData);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // The count is read live from the shared list, so changes to it show up only once
        // RecyclerView is notified.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The chart type is returned as the view type; it drives onCreateViewHolder, the
        // ViewHolder lookups and the branch taken in onBindViewHolder.
        return dataList.get(position).chartModel.chartType;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {

        // The adapter only stores this listener; no click path in this adapter calls it.
        this.mListener = listener;
    }

    public void setDataSourceListener(OnClickDataSourceListener onClickListener) {

        // Replaces any earlier listener; handlers that are already attached call whichever one is
        // set at the time of the tap.
        this.dataSourceListener = onClickListener;
    }

    public void setDataImageListener(OnClickDataImageListener onClickListener) {

        // Needed before an image card is tapped, because its click handler calls this listener
        // without a null check.
        this.dataImageListener = onClickListener;
    }
}
