/*
 * Binds a list of chart items to RecyclerView rows, one row per item, each drawn as a line, pie,
 * bar, grouped bar, stacked bar or scatter chart, an HTML page, or an image. The row type comes
 * from the item's chartModel.chartType through getItemViewType. RecyclerView hands that type to
 * onCreateViewHolder, which inflates the matching layout, and to ViewHolder, which looks up only
 * that layout's chart view. onBindViewHolder then fills the shared title views and configures the
 * one chart view for that type. Clicks on the data-source button and the image go to listeners the
 * host installs through the setters.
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

/**
 * Adapter that shows the violence chart data items
 */
public class ViolenceDataAdapter extends RecyclerView.Adapter<ViolenceDataAdapter.ViewHolder> {

    /**
     * Used for the pie label colour, the "click to enlarge" string and the Glide request.
     */
    private Context mContext;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Called from the data-source button's click handler, so it must be set before that button can
     * be tapped.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Called from the image's click handler in image rows, so it must be set before an image can
     * be tapped.
     */
    private OnClickDataImageListener dataImageListener;
    /**
     * The constructor stores the caller's list itself, so later changes to it show up here only
     * after the adapter is notified.
     */
    private ArrayList<ChartItemModel> dataList;

    /**
     * Constructor for violence data adapter.
     *
     * @param context  Context for the adapter
     * @param dataList violence's chart data list
     */
    public ViolenceDataAdapter(Context context, ArrayList<ChartItemModel> dataList) {
        // Keeps the context for resource, colour and image loading during binding.
        mContext = context;
        this.dataList = dataList;
    }

    /**
     * Picks the layout from the view type returned by getItemViewType. The three bar variants
     * share item_chart_bar, and any unmatched type falls back to item_base_chart.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            // Assign line chart for type 0
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            // Assign pie chart for type 5
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR) {
            // Assign bar chart for type 1
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // Assign grouped bar chart for type 2
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            // Assign bar chart for type 3
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
            // Assign scatter chart for type 7
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_scatter, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            // Assign webview chart for type 6
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_webview, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {
            // Assign images view for type 9
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_image, parent, false);
        } else {
            // Assign invalid chart data
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }

        // The type is passed on so the holder looks up only the chart view that this layout
        // contains.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handlers below capture this item and the position as they were at bind time.
        final ChartItemModel data = dataList.get(position);

        // Newlines are removed before parsing, so line breaks in the shown title come only from
        // HTML tags in the text.
        holder.tvChartTitle.setText(data.upperTitle == null ? ""
                : Html.fromHtml(data.upperTitle.replace("\n", "")));
        holder.tvChartSubTitle.setText(data.upperSubTitle == null ? ""
                : Html.fromHtml(data.upperSubTitle.replace("\n", "")));
        // Cleared on every bind, because only the image branch below puts text here.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(data.dataMode);
        // Loads the below-title HTML into its WebView with an empty base URL and UTF-8 encoding.
        holder.wvBellowTitle.loadDataWithBaseURL("", data.bellowTitle, "text/html", "UTF-8", "");

        // The title and subtitle are hidden when their text is null or empty, so blank headers
        // take no space.
        holder.tvChartTitle.setVisibility(data.upperTitle == null || data.upperTitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(data.upperSubTitle == null || data.upperSubTitle.isEmpty() ? View.GONE : View.VISIBLE);
        // The source button appears only when the item has a non-empty dataSource, which is the
        // value its click passes on.
        holder.imgBtnDataSource.setVisibility(data.dataSource == null || data.dataSource.isEmpty() ? View.GONE : View.VISIBLE);

        ChartModel dataModel = data.chartModel;
        // chartProperty supplies the x labels, legend entries and fixed y range used by every
        // chart branch below.
        ChartProperty chartProperty = data.chartModel.chartProperty;


        /** Line chart data assignment */
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {

            LineChart lineChart = holder.lineChart;
            // Only the left axis is kept, so y labels are drawn once with the custom formatter.
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the axis slightly below zero keeps a point at x = 0 off the left edge of
            // the plot.
            xAxis.setAxisMinimum(-0.2f);
            // With granularity on, zooming in cannot produce labels closer than one step, so the
            // label formatter is not asked for fractional positions.
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));


            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            // Fixing both ends makes the y scale come from chartProperty instead of being fitted
            // to the data.
            yAxis.setAxisMinValue(dataModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(dataModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend is shown only when there are at least two legend entries; a single series
            // gets none.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            lineChart.setData(dataModel.lineData);

            // This must come after setData because the viewport uses the axis range computed from
            // the data. It shows at most five x units at once, and the rest is reached by
            // scrolling.
            lineChart.setVisibleXRange(0, 5);

            // getData returns the data just set, so these text settings apply to this item's line
            // data.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());

            // Forces a redraw with the new data and settings.
            lineChart.invalidate();

        }

        /** Pie chart data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {

            PieChart pieChart = holder.pieChart;

            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            // Slice labels are drawn in black and replace the legend, which is turned off below.
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A zero hole radius together with a zero transparent circle draws a solid pie instead
            // of a donut.
            pieChart.setHoleRadius(0);
            pieChart.setTransparentCircleRadius(0);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // setValueTextSize on the next line relies on the data set here, since getData returns
            // it.
            pieChart.setData(dataModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();

        }

        /** Bar chart (type 1) data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {


            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // Fit-bars pads the x range by half a bar width, so the first and last bars are not
            // cut off at the edges.
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(dataModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(dataModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(dataModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // In x units: each bar takes 0.8 of its unit, leaving a 0.2 gap between neighbouring
            // bars.
            float barWidth = 0.8f;

            // The width is stored on the item's BarData object, so it is set again on every bind.
            dataModel.barData.setBarWidth(barWidth);

            barChart.setData(dataModel.barData);
            // Applied after setData, as in the line branch, and limits the view to five x units.
            barChart.setVisibleXRange(0, 5);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();


        }

        /** Bar chart data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {


            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the bar segments instead of above them, so a value label
            // sits on each stacked segment.
            barChart.setDrawValueAboveBar(false);


            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(dataModel.chartProperty.xLabelList));

            YAxis yAxis = barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(dataModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(dataModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is always on here so each colour in a stack can be identified.
            legend.setEnabled(true);

            // At 0.95 stacked bars nearly touch. No visible range is set in this branch, so all x
            // values share the chart width.
            float barWidth = 0.95f;

            dataModel.barData.setBarWidth(barWidth);

            barChart.setData(dataModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            holder.barChart.invalidate();
        }

        /** Grouped bar chart data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {

            // Space after each group and space after each bar, both in x units, used by the width
            // formula and by groupBars below.
            float groupSpace = 0.04f;
            float barSpace = 0.02f;

            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / dataModel.barData.getDataSetCount() - 0.02f;


            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            // A step of 1 gives one label per group, since each group fills one x unit.
            xAxis.setGranularity(1);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(dataModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(dataModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(dataModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // Word wrap lets a legend with many data sets break onto several lines instead of
            // running off the chart.
            legend.setWordWrapEnabled(true);

            // Example with three data sets: 0.96 / 3 - 0.02 = 0.30, and 3 × (0.30 + 0.02) + 0.04 =
            // 1.0, so one group is one unit wide.
            dataModel.barData.setBarWidth(barWidth);

            barChart.setData(dataModel.barData);
            // Must follow setData, since it repositions the entries of the data already set.
            // Starting at -0.5 with one-unit groups places group i between i - 0.5 and i + 0.5,
            // centred on label i.
            barChart.groupBars(-0.5f, groupSpace, barSpace);
            // Shows three groups at a time; further groups are reached by scrolling.
            barChart.setVisibleXRange(0, 3);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();

        }

        /** Scatter chart data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {


            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);


            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A larger offset than in the line chart keeps the scatter shapes at x = 0 from
            // touching the axis.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));


            YAxis yAxis = scatterChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setValueFormatter(new YAxisValueFormatter());
            yAxis.setAxisMinValue(dataModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(dataModel.chartProperty.yAxisMaxValue);

            Legend legend = scatterChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            scatterChart.setData(dataModel.scatterData);

            // Up to four x units are visible at once. This must stay after setData because it
            // depends on the data's axis range.
            scatterChart.setVisibleXRange(0, 4);

            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();


        }

        /** Webview chart data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {

            WebView webView = holder.webViewTable;
            // JavaScript is enabled for the table page, and scroll bars are shown in both
            // directions for content wider or taller than the row.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);
            // The page HTML comes straight from the item's htmlData and is loaded with an empty
            // base URL.
            webView.loadDataWithBaseURL("", dataModel.htmlData, "text/html", "UTF-8", "");
        }

        /** Images data assignment */
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE) {

            // Image rows use the geo-name line as a hint caption, which replaces the blank text
            // set above.
            holder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));

            // Glide shows the light grey colour until the image loads, then cross-fades to it in
            // imgViewData.
            Glide.with(mContext).load(dataModel.imageData)
                    .placeholder(R.color.grey_light).crossFade().into(holder.imgViewData);
        }


        // findViewById returns null when a layout has no view with that id, so the listener is
        // attached only when the button exists.
        if (holder.imgBtnDataSource != null) {
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the clicked view, the bound position and the item's dataSource
                    // string.
                    dataSourceListener.onClickListener(v, position, data.dataSource);
                }
            });
        }

        // imgViewData is looked up only for image rows and stays null in the others, so only image
        // rows become clickable.
        if (holder.imgViewData != null) {
            holder.imgViewData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the image reference that was loaded, so the listener can show it
                    // enlarged.
                    dataImageListener.onClickListener(v, position, data.chartModel.imageData);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // One row per list item; an empty list shows no rows.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The chart type doubles as the RecyclerView view type, so rows of the same chart type
        // reuse holders with the same layout.
        return dataList.get(position).chartModel.chartType;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgBtnDataSource, imgViewData;
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvDataMode;
        private TextView tvChartBellowTitle;
        private WebView wvBellowTitle;
        private LineChart lineChart;
        private PieChart pieChart;
        private BarChart barChart;
        private ScatterChart scatterChart;
        private WebView webViewTable;

        /**
         * Only the chart view for viewType is looked up; the other chart fields stay null, so
         * onBindViewHolder must branch on the same type values.
         */
        public ViewHolder(View view, int viewType) {
            super(view);

            // Looked up for every layout; it may be null where a layout lacks this id, which the
            // bind step checks.
            imgBtnDataSource = view.findViewById(R.id.imgBtnDataSource);


            tvChartTitle = view.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = view.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = view.findViewById(R.id.tvChartGeoName);
            tvDataMode = view.findViewById(R.id.tvDataMode);

            wvBellowTitle = view.findViewById(R.id.wvBellowTitle);
            // The below-title WebView is set up once per holder, with JavaScript, both scroll bars
            // and a small default font size of 10, and is reused on each bind.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // These branches mirror the ones in onCreateViewHolder, so each holder gets exactly
            // the chart view its inflated layout contains.
            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = view.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = view.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
                barChart = view.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
                scatterChart = view.findViewById(R.id.scatterChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = view.findViewById(R.id.webViewTable);
            } else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {
                imgViewData = view.findViewById(R.id.imgViewData);
            } else {
                tvChartTitle = view.findViewById(R.id.tvChartTitle);
            }

        }
    }


    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces any earlier listener; the click handlers read the field when tapped, so rows bound
     * before this call use the new listener.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }

    /**
     * Like the data-source setter, the stored listener is read at click time, not at bind time.
     */
    public void setDataImageListener(OnClickDataImageListener listener) {
        this.dataImageListener = listener;
    }
}
