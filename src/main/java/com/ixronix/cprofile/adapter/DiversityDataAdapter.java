/*
 * Shows a list of ChartItemModel entries in a RecyclerView, one card per entry, each drawn as a
 * line, pie, bar, stacked bar, grouped bar or scatter chart, an HTML table or an image. Each
 * item's chartModel.chartType is the view type: onCreateViewHolder uses it to pick the layout, and
 * ViewHolder uses it to look up the one chart widget that layout holds. onBindViewHolder first
 * fills the shared header (title, subtitle, data mode, the HTML below the title and the
 * data-source button). It then sets up the widget for that type from the item's ChartModel and
 * ChartProperty. Clicks on the data-source button or the image go to listeners supplied through
 * the setters, which must be set before the user can click.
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

public class DiversityDataAdapter extends RecyclerView.Adapter<DiversityDataAdapter.ViewHolder> {
    /**
     * Stored as passed, not copied; getItemCount, getItemViewType and onBindViewHolder all read
     * this same list.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Used for the black entry-label colour, the "click to enlarge" string and as the Glide
     * context.
     */
    private Context mContext;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Called with the clicked position and the item's dataSource string; set through
     * setDataSourceListener before any data-source button can be tapped.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Called with the clicked position and the item's imageData when an image card is tapped; set
     * through setDataImageListener.
     */
    private OnClickDataImageListener dataImageListener;

    public DiversityDataAdapter(Context context, ArrayList<ChartItemModel> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * viewType is the chartType returned by getItemViewType. The plain, grouped and stacked bar
     * types share item_chart_bar, and any unlisted type gets item_base_chart, which is bound with
     * only the shared header.
     */
    @Override
    public DiversityDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {

        View view;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line,
                    parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie,
                    parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar,
                    parent, false);
        } else if ( viewType == ChartConstants.CHART_TYPE_SCATTER ){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter,
                    parent, false);
        }else if ( viewType == ChartConstants.CHART_TYPE_HTML ){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview,
                    parent, false);
        }else if ( viewType == ChartConstants.CHART_TYPE_IMAGE ){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_image, parent, false);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart,
                    parent, false);
        }
        // The view type is passed on so the holder looks up only the chart widget that this layout
        // contains.
        return new ViewHolder(view, viewType);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The branch below is chosen by the holder's view type, which RecyclerView matches to this
        // position's chartType, so the widget field each branch uses is the one the holder found.
        final ChartItemModel chartItemModel = dataList.get(position);
        // A null title becomes an empty string before Html.fromHtml, and newlines are stripped
        // from the text first.
        holder.tvChartTitle.setText(Html.fromHtml(chartItemModel.upperTitle == null ? "" : chartItemModel.upperTitle.replace("\n", "")));
        holder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle == null ? "" : chartItemModel.upperSubTitle.replace("\n", "")));
        // Holders are recycled, so the geo-name text is cleared on every bind; only the image
        // branch sets it again.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);
        // The below-title text is rendered as HTML in a WebView with empty base and history URLs.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");
        // Title and subtitle collapse (GONE) when null or empty, so a card without them takes no
        // space for them.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle == null || chartItemModel.upperTitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle == null || chartItemModel.upperSubTitle.isEmpty() ? View.GONE : View.VISIBLE);

        // The data-source button is shown only when the item has a non-empty dataSource.
        holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);
        final ChartModel chartModel = chartItemModel.chartModel;
        // chartModel is dereferenced for every type, including HTML and image cards, so every item
        // needs a ChartModel with a chartProperty.
        final ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            final LineChart chart = holder.lineChart;
            chart.getAxisRight().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.animateY(1000);
            final XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A minimum of -0.2 leaves a small gap before the first point at x = 0, so it is not
            // drawn on the axis edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // Tick labels come from chartProperty.xLabelList through XAxisValueFormatter.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            final YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            // The y range is fixed from the chart property rather than fitted to the data.
            axisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            axisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            axisLeft.setValueFormatter(new YAxisValueFormatter());
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend appears only with more than one legend entry; one entry hides it.
            legend.setEnabled(chartProperty.legendList.size() > 1);
            chart.setData(chartModel.lineData);
            // Called after setData, which computes the x range this limit is measured against. At
            // most 5 x units show at a time, and further points are reached by scrolling.
            chart.setVisibleXRange(0, 5);
            // getData() now returns chartModel.lineData itself, so text size and formatter are set
            // on the model's data object on each bind.
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());
            // Requests a redraw with the new data and settings.
            chart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            final PieChart chart = holder.pieChart;
            chart.animateY(1000);
            chart.getDescription().setEnabled(false);
            chart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A hole radius of 0 draws a full pie rather than a ring.
            chart.setHoleRadius(0);
            chart.setTransparentCircleRadius(0);
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);
            chart.setData(chartModel.pieData);
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
            final BarChart chart = holder.barChart;
            chart.getAxisRight().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.animateY(1000);
            // setFitBars pads the x axis by half a bar width, so the first and last bars are drawn
            // whole.
            chart.setFitBars(true);
            final XAxis xAxis = holder.barChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            final YAxis axisLeft = holder.barChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            axisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            axisLeft.setValueFormatter(new YAxisValueFormatter());
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);
            // Bar width is in x units, so 0.8 leaves a 0.2 gap between neighbouring bars. It is
            // written into the shared barData.
            chartModel.barData.setBarWidth(0.8f);
            chart.setData(chartModel.barData);
            // Five x units are visible, as for the line chart, and the rest scroll.
            chart.setVisibleXRange(0, 5);
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());
            chart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
            final BarChart chart = holder.barChart;
            chart.getAxisRight().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.animateY(1000);
            chart.setFitBars(true);
            // Stack values are drawn inside their segments instead of above the bar.
            chart.setDrawValueAboveBar(false);
            final XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            final YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            axisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            axisLeft.setValueFormatter(new YAxisValueFormatter());
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend stays on so the coloured segments of each stack can be told apart.
            legend.setEnabled(true);
            // At 0.95 the stacks nearly touch. No visible-range limit is set here, so every stack
            // is fitted into the chart width.
            chartModel.barData.setBarWidth(0.95f);
            chart.setData(chartModel.barData);
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;
            final BarChart chart = holder.barChart;
            chart.getAxisRight().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.animateY(1000);
            chart.setFitBars(true);
            final XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            // A granularity of 1 puts labels only at whole x values, one per group.
            xAxis.setGranularity(1f);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            final YAxis axisLeft = holder.barChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            axisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            axisLeft.setValueFormatter(new YAxisValueFormatter());
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // Example with 3 data sets: barWidth = 0.96 / 3 − 0.02 = 0.30, and the group is 3 ×
            // (0.30 + 0.02) + 0.04 = 1.0 x unit wide.
            chartModel.barData.setBarWidth(barWidth);
            chart.setData(chartModel.barData);
            // groupBars works on the chart's current data, so it must follow setData. It moves the
            // entries' x positions so the first group spans −0.5 to 0.5, centred on label 0, and
            // each later group is centred on the next whole x value.
            chart.groupBars(-0.5f, 0.04f, 0.02f);
            // Three groups are visible at once, and the rest scroll.
            chart.setVisibleXRange(0, 3);
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());
            chart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {
            final ScatterChart chart = holder.scatterChart;
            chart.getAxisRight().setEnabled(false);
            chart.getDescription().setEnabled(false);
            chart.animateY(1000);
            final XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A minimum of -0.4 keeps the first marker at x = 0 clear of the axis line.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));
            final YAxis axisLeft = chart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setValueFormatter(new YAxisValueFormatter());
            axisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            axisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            final Legend legend = chart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            chart.setData(chartModel.scatterData);
            // Four x units are visible at once, and the rest scroll.
            chart.setVisibleXRange(0, 4);
            chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            chart.getData().setValueFormatter(new StandardValueFormatter());
            chart.invalidate();
        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
            // JavaScript is enabled before the table HTML is loaded, and the scrollbars let a wide
            // or tall table be scrolled inside the card.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }
        else if ( holder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE ){
            // The image card reuses the geo-name text for the enlarge hint, replacing the empty
            // text set above.
            holder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // Glide shows the grey placeholder while imageData loads, then cross-fades to the
            // loaded image.
            Glide.with(mContext)
                    .load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(holder.imgViewData);
        }

        // A new listener is set on every bind, so a recycled holder reports the position and
        // dataSource of the item it now shows.
        if (holder.imgBtnDataSource != null) {
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSourceListener.onClickListener(view, position, chartItemModel.dataSource);
                }
            });
        }
        // imgViewData is looked up only for image layouts and is null otherwise, so only image
        // cards get this click handler.
        if (holder.imgViewData != null) {
            holder.imgViewData.setOnClickListener(new View.OnClickListener() {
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
        // The model's chartType drives both layout choice and holder reuse, so a holder is only
        // rebound to items of the same chart type.
        return dataList.get(position).chartModel.chartType;
    }

    public void setItemClickListener(OnItemSelectedListener onItemSelectedListener) {
        mListener = onItemSelectedListener;
    }

    public void setDataSourceListener(OnClickDataSourceListener dataSourceListener) {
        this.dataSourceListener = dataSourceListener;
    }

    public void setDataImageListener(OnClickDataImageListener dataImageListener) {
        this.dataImageListener = dataImageListener;
    }

    /**
     * Looks up the shared header views for every layout, then exactly one chart or content widget
     * chosen by viewType. The other widget fields stay null for that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBtnDataSource;
        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvDataMode;
        private TextView tvChartBellowTitle;
        private WebView webViewTable;
        private WebView wvBellowTitle;
        private LineChart lineChart;
        private BarChart barChart;
        private PieChart pieChart;
        private ScatterChart scatterChart;
        private ImageView imgViewData;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            // WebView settings are applied once per holder, not on each bind. Below-title HTML
            // renders with JavaScript on and a default font size of 10.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // These branches mirror onCreateViewHolder, so each id is only looked up in the layout
            // that was inflated for this type.
            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = itemView.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = itemView.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
                barChart = itemView.findViewById(R.id.barChart);
            } else if ( viewType == ChartConstants.CHART_TYPE_SCATTER ){
                scatterChart = itemView.findViewById(R.id.scatterChart);
            }else if ( viewType == ChartConstants.CHART_TYPE_HTML){
                webViewTable = itemView.findViewById(R.id.webViewTable);
            }else if ( viewType == ChartConstants.CHART_TYPE_IMAGE){
                imgViewData = itemView.findViewById(R.id.imgViewData);
            }else {
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }
    }
}
