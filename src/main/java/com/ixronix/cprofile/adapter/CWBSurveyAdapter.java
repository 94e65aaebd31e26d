/*
 * Binds a list of ChartItemModel entries into a RecyclerView where each row is one survey chart: a
 * line, pie, plain, stacked or grouped bar, or scatter chart, an HTML table, or an image.
 * getItemViewType returns each item's chartModel.chartType. onCreateViewHolder inflates the layout
 * for that type, and the ViewHolder looks up only the chart view that layout holds.
 * onBindViewHolder then styles the one chart that matches holder.getItemViewType() and hands it
 * the prebuilt data from the model. Every row also gets HTML title text, a data-mode label and an
 * HTML block below the title, and taps go to listeners that are read only when a tap happens.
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
 * CWBSurveyAdapter Adapter Class
 * @Description
 * This class holds data which includes line, bar (category, grouping, horizontal), pie, scatter charts, 2D-Table and images
 */
public class CWBSurveyAdapter extends RecyclerView.Adapter<CWBSurveyAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, and read on every count, type and bind call, so it reflects
     * the caller's list as it is at that moment.
     */
    private ArrayList<ChartItemModel> dataList;
    public OnItemSelectedListener mListener;
    /**
     * Receives taps on the data-source button with the row position and that item's dataSource
     * string.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Receives taps on the image with the row position and that item's imageData.
     */
    private OnClickDataImageListener dataImageListener;
    /**
     * Used for colour and string lookups and as the Glide context during binding; inflation uses
     * the parent's context instead.
     */
    private Context mContext;

    public CWBSurveyAdapter(Context mContext, ArrayList<ChartItemModel> itemdata) {
        this.mContext = mContext;
        this.dataList = itemdata;
    }

    /**
     * The viewType comes from getItemViewType, which returns the item's chart type. Plain, grouped
     * and stacked bars share one bar layout and differ only in how onBindViewHolder styles it. Any
     * type not listed falls back to the base layout, which has no chart view. Inflating with
     * attachToRoot false leaves attaching the row to RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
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
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }
        // viewType is passed on so the holder looks up only the chart view that this layout
        // contains.
        return new ViewHolder(view, viewType);
    }

    /**
     * Fills the shared header views first, then configures the single chart view that matches the
     * holder's type, then attaches the tap handlers. Holders are reused for other items of the
     * same type, so each visibility and text value here is set in both cases, and nothing carries
     * over from a previous item.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ChartItemModel data = dataList.get(position);
        // A null title becomes an empty string before Html.fromHtml. Raw newlines are removed, so
        // line breaks come only from HTML tags in the text.
        holder.tvChartTitle.setText(Html.fromHtml(data.upperTitle == null ? "" : data.upperTitle.replace("\n", "")));
        holder.tvChartSubTitle.setText(Html.fromHtml(data.upperSubTitle == null ? "" : data.upperSubTitle.replace("\n", "")));
        // Cleared on every bind so a reused row shows no old text; only the image branch below
        // writes to it.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(data.dataMode);
        // The below-title text is rendered as an HTML document in a WebView with an empty base
        // URL.
        holder.wvBellowTitle.loadDataWithBaseURL("", data.bellowTitle, "text/html", "UTF-8", "");
        /** Hide empty title, subtitle and data source button **/
        if (data.upperTitle == null || data.upperTitle.isEmpty()) {
            // Both outcomes are set explicitly because a recycled row may still be GONE from an
            // earlier item that had no title.
            holder.tvChartTitle.setVisibility(View.GONE);
        } else {
            holder.tvChartTitle.setVisibility(View.VISIBLE);
        }
        if (data.upperSubTitle == null || data.upperSubTitle.isEmpty()) {
            holder.tvChartSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvChartSubTitle.setVisibility(View.VISIBLE);
        }
        // The button is shown only when there is a source string to pass to the listener on tap.
        if (data.dataSource == null || data.dataSource.isEmpty()) {
            holder.imgBtnDataSource.setVisibility(View.GONE);
        } else {
            holder.imgBtnDataSource.setVisibility(View.VISIBLE);
        }
        /** Chart info **/
        final ChartModel chartModel = data.chartModel;
        // Read for every item, so each item needs a chartModel with a chartProperty, even for HTML
        // and image rows.
        final ChartProperty property = data.chartModel.chartProperty;
        /** Line chart **/
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            LineChart lineChart = holder.lineChart;
            // Only the left axis is kept; a right axis would repeat the same scale.
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            // Animates upward over 1000 ms on every bind, including when a row scrolls back into
            // view.
            lineChart.animateY(1000);
            /* x-axis */
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starts the axis at -0.2 so the point at x = 0 is not drawn on the chart's left edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // Maps each integer x value to its label in xLabelList, so entries are expected at x =
            // 0, 1, 2 and so on. With granularity on, the axis does not place labels at fractional
            // steps between them.
            xAxis.setValueFormatter(new XAxisValueFormatter(property.xLabelList));
            /* y-axis */
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // The y range is fixed from chartProperty rather than following the data values.
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            /* set legend */
            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend is hidden when there is only one series.
            legend.setEnabled(property.legendList.size() > 1);
            lineChart.setData(chartModel.lineData);
            // Called after setData so the limit applies to the loaded data. At most five x units
            // are visible, and the rest is reached by scrolling sideways.
            lineChart.setVisibleXRange(0f, 5f);
            // getData returns the data just set, so the text size and formatter apply to every
            // data set of this chart.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            // Redraws the reused chart view with the new settings and data.
            lineChart.invalidate();
        }
        /** Pie chart **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A hole and a transparent circle of zero radius draw a solid pie rather than a ring.
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);
            /* set legend */
            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is off; slice names appear as black entry labels on the slices instead.
            legend.setEnabled(false);
            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        }
        /** Category Bar chart **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // Fit-bars pads the x axis by half a bar width at each end so the first and last bars
            // are not clipped.
            barChart.setFitBars(true);
            /* X Axis set properties */
            XAxis xAxisBar = holder.barChart.getXAxis();
            xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisBar.setDrawGridLines(false);
            xAxisBar.setDrawLabels(true);
            xAxisBar.setGranularityEnabled(true);
            xAxisBar.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            /* Y Axis set properties */
            YAxis leftAxisBar = holder.barChart.getAxisLeft();
            leftAxisBar.setDrawGridLines(false);
            leftAxisBar.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxisBar.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxisBar.setValueFormatter(new YAxisValueFormatter());
            /* set legend */
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);
            // Width is in x units. With bars one unit apart, 0.8 leaves a 0.2 gap. It is set on
            // the model's BarData before setData and is reapplied on every bind.
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            barChart.setVisibleXRange(0f, 5f);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        /** stacked Bar chart **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the stacked segments instead of above the bar.
            barChart.setDrawValueAboveBar(false);
            XAxis xAxisBar = barChart.getXAxis();
            xAxisBar.setDrawGridLines(false);
            xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisBar.setDrawLabels(true);
            xAxisBar.setGranularityEnabled(true);
            xAxisBar.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            YAxis leftAxisBar = barChart.getAxisLeft();
            leftAxisBar.setDrawGridLines(false);
            leftAxisBar.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxisBar.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxisBar.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend stays on so each segment colour has a key.
            legend.setEnabled(true);
            // At 0.95 the gap is only 0.05. No visible-range limit is set, so all categories fit
            // on screen at once.
            chartModel.barData.setBarWidth(0.95f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();
        }
        /** Grouping Bar chart **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            /* X Axis set properties */
            XAxis xAxisBar = holder.barChart.getXAxis();
            xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisBar.setDrawGridLines(false);
            xAxisBar.setGranularityEnabled(true);
            // A granularity of 1 puts at most one label per x unit, which means one label per
            // group.
            xAxisBar.setGranularity(1f);
            xAxisBar.setDrawLabels(true);
            xAxisBar.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            /* Y Axis set properties */
            YAxis leftAxisBar = holder.barChart.getAxisLeft();
            leftAxisBar.setDrawGridLines(false);
            leftAxisBar.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxisBar.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxisBar.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // Worked example of the width above: with 3 data sets, 0.96 / 3 − 0.02 = 0.30, and the
            // group is 3 × (0.30 + 0.02) + 0.04 = 1.00.
            chartModel.barData.setBarWidth(barWidth);
            barChart.setData(chartModel.barData);
            // Must run after setData because it moves the entries of the loaded data sets.
            // Starting at x = -0.5, group i covers -0.5 + i to 0.5 + i, so it is centred on x = i,
            // where label i is drawn.
            barChart.groupBars(-0.5f, 0.04f, 0.02f);
            // Shows at most three groups at once; further groups are reached by scrolling
            // sideways.
            barChart.setVisibleXRange(0f, 3f);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        /** scatter chart **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {
            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);
            /* x-axis */
            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // -0.4 leaves room left of the first point so markers at x = 0 are not cut off by the
            // edge.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(property.xLabelList));
            /* y-axis */
            YAxis leftAxis = scatterChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            /* set legend */
            Legend legend = scatterChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            scatterChart.setData(chartModel.scatterData);
            // At most four x units are visible at once, applied after setData like the other
            // charts.
            scatterChart.setVisibleXRange(0f, 4f);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();
        }
        /** WebView table **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
            // The table HTML comes from chartModel.htmlData, and scrollbars let wide or long
            // tables move within the row.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }
        /** Image view **/
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE) {
            // Image rows reuse the geo-name line for the click_to_enlarge string, which points to
            // the tap handler below.
            holder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // Glide loads imageData asynchronously into the image view, shows the light grey
            // colour until it arrives, then fades the image in.
            Glide.with(mContext)
                    .load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(holder.imgViewData);
        }
        /** Button click **/
        if (holder.imgBtnDataSource != null) {
            // Replaced on every bind and capturing this bind's position and item, so a tap reports
            // the row as it was last bound. The listener field is read at tap time, not at bind
            // time.
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSourceListener.onClickListener(view, position, data.dataSource);
                }
            });
        }
        /** Image click **/
        if (holder.imgViewData != null) {
            // imgViewData is looked up only for image rows, so only those rows get this handler. A
            // tap passes the same imageData that Glide loaded.
            holder.imgViewData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataImageListener.onClickListener(view, position, data.chartModel.imageData);
                }
            });
        }
    }

    /**
     * Reads the list size on each call, so it follows the shared list.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the chart type constant itself, so RecyclerView binds a holder only to items of the
     * type it was created for. That is what lets onBindViewHolder branch on
     * holder.getItemViewType().
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).chartModel.chartType;
    }

    /**
     * Holds the views of one row. Header views are looked up for every type; of the chart views,
     * only the one matching viewType is looked up, and the others stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChartTitle, tvChartSubTitle, tvChartBellowTitle, tvChartGeoName, tvDataMode;
        private WebView wvBellowTitle;
        private BarChart barChart;
        private LineChart lineChart;
        private PieChart pieChart;
        private ScatterChart scatterChart;
        private WebView webViewTable;
        private ImageView imgBtnDataSource, imgViewData;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            /* Declare item view for chart title and subtitle */
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            /* Declare item view for data mode text view and web view below the title */
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            // Every item layout must contain wvBellowTitle, since its settings change right after
            // without a null check. These settings are applied once per holder, not on each bind.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            /* Declare item view for enable/disable WebView functions */
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);
            /* Declare item view after get chart type*/
            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = itemView.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = itemView.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
                barChart = itemView.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
                scatterChart = itemView.findViewById(R.id.scatterChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = itemView.findViewById(R.id.webViewTable);
            } else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {
                imgViewData = itemView.findViewById(R.id.imgViewData);
            } else {
                // The base layout has no chart view, so only the title lookup runs again here.
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces any earlier listener, and bound rows use the new one on their next tap because the
     * handlers read the field then.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }

    /**
     * Like the data-source setter, it takes effect on the next image tap without rebinding.
     */
    public void setDataImageListener(OnClickDataImageListener listener) {
        this.dataImageListener = listener;
    }
}
