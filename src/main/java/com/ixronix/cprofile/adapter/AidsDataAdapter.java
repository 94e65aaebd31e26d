/*
 * Binds a list of chart items to RecyclerView rows. Each row shows a title block plus one chart,
 * an HTML table or an image. getItemViewType returns each item's chart type. onCreateViewHolder
 * uses that type to choose a layout, and ViewHolder uses it to decide which chart view to look up.
 * onBindViewHolder then configures that view from the item's ChartModel and wires the data-source
 * and image taps to listeners that the host registers through the setters.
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

public class AidsDataAdapter extends RecyclerView.Adapter<AidsDataAdapter.ViewHolder> {

    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Used for colours, string resources and as Glide's load context in onBindViewHolder.
     */
    private Context mContext;
    /**
     * Stored as given, not copied. getItemCount and every bind read it directly, so a caller that
     * changes the list must notify the adapter.
     */
    private ArrayList<ChartItemModel> dataList;

    /**
     * Called when a row's data-source button is tapped, with the row position and the item's
     * dataSource string. It must be set before any tap, because onClick calls it without a null
     * check.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Called when an image row's picture is tapped, with the item's imageData. The same
     * set-before-tap rule applies.
     */
    private OnClickDataImageListener dataImageListener;

    /**
     * Only keeps the context and list; the listeners are attached afterwards through the setters.
     */
    public AidsDataAdapter(Context context, final ArrayList<ChartItemModel> data) {
        this.mContext = context;
        this.dataList = data;
    }

    /**
     * Picks a layout for the chart type returned by getItemViewType. All three bar variants share
     * one bar layout, and any unlisted type falls back to the base chart layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        // view types: 0 line, 5 pie, 1/2/3 bar, 7 scatter, 6 web view table, 9 image
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_line, viewGroup, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_pie, viewGroup, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_bar, viewGroup, false);
        } else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_scatter, viewGroup, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_webview, viewGroup, false);
        }else if(viewType == ChartConstants.CHART_TYPE_IMAGE){
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_chart_image, viewGroup, false);
        }
        else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_base_chart, viewGroup, false);
        }
        // The view type is handed to the holder so it can look up only the chart view present in
        // this layout.
        return new ViewHolder(itemView, viewType);
    }

    /**
     * Fills the shared header views first, then configures the one chart view matching the
     * holder's type, and finally attaches tap handlers. Each bind resets text, visibility and
     * chart settings because the holder may be recycled from another item of the same type.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Both chartItemModel and position are captured by the click handlers below, so each bind
        // replaces the handlers with ones for this item.
        final ChartItemModel chartItemModel = dataList.get(position);

        if (chartItemModel.upperTitle != null) {
            // Newlines are stripped before the text is parsed as HTML, so "a\nb" is shown as "ab".
            viewHolder.tvChartTitle.setText(Html.fromHtml(chartItemModel.upperTitle.replace("\n", "")));
        }
        if (chartItemModel.upperSubTitle != null) {
            viewHolder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle.replace("\n", "")));
        }

        // Cleared on every bind because the image branch writes a hint into this view. A recycled
        // holder would otherwise keep the stale hint.
        viewHolder.tvChartGeoName.setText("");
        viewHolder.tvDataMode.setText(chartItemModel.dataMode);
        // The below-title WebView must exist in every layout, since it is loaded here without a
        // null check. The bellowTitle string is rendered as HTML with an empty base URL.
        viewHolder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle,
                "text/html", "UTF-8", "");

        // recycled holders may have been hidden before, so visibility is reset each bind
        if ((chartItemModel.upperTitle == null || chartItemModel.upperTitle.isEmpty())) {
            viewHolder.tvChartTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvChartTitle.setVisibility(View.VISIBLE);
        }
        if ((chartItemModel.upperSubTitle == null || chartItemModel.upperSubTitle.isEmpty())) {
            viewHolder.tvChartSubTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvChartSubTitle.setVisibility(View.VISIBLE);
        }

        // The data-source button is shown only when there is a non-empty source to pass to
        // dataSourceListener.
        if ((chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty())) {
            viewHolder.imgBtnDataSource.setVisibility(View.GONE);
        } else {
            viewHolder.imgBtnDataSource.setVisibility(View.VISIBLE);
        }

        ChartModel chartModel = chartItemModel.chartModel;
        // Every item needs a non-null chartModel and chartProperty. getItemViewType already
        // dereferences chartModel, and the chart branches read the axis bounds and label lists
        // from chartProperty.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;
        // Dispatches on the holder's type, which equals the item's chartType. Only the chart field
        // looked up for that type is non-null in the holder.
        if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            // line chart
            LineChart lineChart = viewHolder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the axis at −0.2 leaves a gap before x = 0, so a point there is not drawn
            // on the chart edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // Maps x positions to labels from xLabelList; the bar, grouped and scatter branches do
            // the same.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            // The Y range comes from the model rather than from the data, so every item controls
            // its own scale.
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // With a single series (legendList size 1) no legend is drawn; legendList must be
            // non-null.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            //Data
            lineChart.setData(chartModel.lineData);
            // Called after setData because the visible range is measured against the axis range
            // that the data sets. At most 5 x units show at once, and the rest are reached by
            // scrolling.
            lineChart.setVisibleXRange(0, 5);
            // getData() returns the model's own LineData. The text size and formatter are
            // therefore written into chartModel and apply to every data set in it.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            // pie chart
            PieChart pieChart = viewHolder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // Zero hole and transparent-circle radii draw a full pie instead of a ring.
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);
            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // No legend for pies; slices are identified by their entry labels, drawn in black
            // above.
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
            // vertical bar chart
            BarChart barChart = viewHolder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // fitBars pads the x range by half a bar width, so the outer bars are not clipped.
            barChart.setFitBars(true);
            XAxis xAxis = viewHolder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis leftAxis = viewHolder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // The width is written into the model's BarData, which this chart then draws. Each bar
            // type sets its own width on every bind (0.8 here, 0.5 stacked, computed for grouped).
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            // Shows at most 5 bars at a time; the stacked branch sets no limit, so it fits all
            // bars.
            barChart.setVisibleXRange(0, 5);
            //set text size
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
            // stacked vertical bar chart
            BarChart barChart = viewHolder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            // Values are drawn inside each stacked segment rather than above the bar top.
            barChart.setDrawValueAboveBar(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());

            //Legend
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is always on here so the stack segments can be told apart.
            legend.setEnabled(true);

            //Data
            chartModel.barData.setBarWidth(0.5f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            viewHolder.barChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // grouped vertical bar chart with two data sets
            BarChart barChart = viewHolder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            XAxis xAxis = viewHolder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis leftAxis = viewHolder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            //Legend
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            //Data
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;
            // Worked example with two data sets: barWidth = 0.96 / 2 − 0.02 = 0.46, so a group is
            // 2 × (0.46 + 0.02) + 0.04 = 1.0 wide. A zero data-set count would divide by zero.
            float barSpace = 0.02f;
            float groupSpace = 0.04f;

            chartModel.barData.setBarWidth(barWidth);
            // setData comes first because groupBars moves the entries of the data already set.
            // Starting at −0.5 with one-unit groups, group i spans i − 0.5 to i + 0.5 and is
            // centred on x = i, where its label is drawn.
            barChart.setData(chartModel.barData);
            // set bar chart conf properties
            barChart.groupBars(-0.5f, groupSpace, barSpace);
            // Limits the view to 3 groups at a time; the others are reached by scrolling.
            barChart.setVisibleXRange(0, 3);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {
            // scatter chart
            ScatterChart scatterChart = viewHolder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);
            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // As with the line chart, the −0.4 minimum leaves room before the first point at x =
            // 0.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis leftAxis = scatterChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            //Legend
            Legend legend = scatterChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            //Data
            scatterChart.setData(chartModel.scatterData);
            // Applied after setData so that at most 4 x units are visible at a time.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();
        } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
            // web view table
            viewHolder.webViewTable.getSettings().setJavaScriptEnabled(true);
            // JavaScript and both scrollbars are enabled so a wide or tall table in htmlData can
            // be scrolled inside the row.
            viewHolder.webViewTable.setVerticalScrollBarEnabled(true);
            viewHolder.webViewTable.setHorizontalScrollBarEnabled(true);

            // The table is rendered from the model's HTML string with an empty base URL, the same
            // way as the below-title text.
            viewHolder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData,
                    "text/html", "UTF-8", "");
        }else if(viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE){
            // image
            viewHolder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // The geo-name view is reused for the enlarge hint, which is why every bind clears it
            // first. Glide shows a light grey placeholder until imageData loads, then cross-fades
            // the image in.
            Glide.with(mContext).load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(viewHolder.imgViewData);
        }
        // The null check lets the handler be attached only when the layout contains this button.
        if(viewHolder.imgBtnDataSource != null){
            viewHolder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSourceListener.onClickListener(view, position, chartItemModel.dataSource);
                }
            });
        }

        // imgViewData is only looked up for the image type, so only image rows get this handler.
        if(viewHolder.imgViewData != null){
            viewHolder.imgViewData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataImageListener.onClickListener(view, position, chartItemModel.chartModel.imageData);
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
        // Returns the model's chartType, which drives both the layout choice and the holder's view
        // lookup.
        return dataList.get(position).chartModel.chartType;
    }

    /**
     * mListener is only stored here; the code shown never calls it.
     */
    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }

    public void setDataImageListener(OnClickDataImageListener listener) {
        this.dataImageListener = listener;
    }

    /**
     * Holds the views of one row. Shared header views are found for every type, while chart fields
     * other than the one for this row's type stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBtnDataSource;
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvChartBellowTitle,
                tvDataMode;
        private LineChart lineChart;
        private PieChart pieChart;
        private BarChart barChart;
        private ScatterChart scatterChart;
        private WebView webViewTable, wvBellowTitle;
        private ImageView imgViewData;

        /**
         * The WebView settings below are applied once when the holder is created rather than on
         * every bind. A recycled holder keeps them.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);

            // Sets a default font size of 10 for the below-title HTML whenever that HTML does not
            // set its own size.
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // Mirrors the layout choice in onCreateViewHolder, so the id looked up here exists in
            // the inflated layout.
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
            }else if(viewType == ChartConstants.CHART_TYPE_IMAGE){
                imgViewData = itemView.findViewById(R.id.imgViewData);
            } else {
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }
    }
}
