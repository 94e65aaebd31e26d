/*
 * Binds a list of ChartItemModel items into RecyclerView rows. Each row shows titles, an HTML note
 * below the titles, and one of these: a line, bar, stacked bar, grouped bar or pie chart from
 * MPAndroidChart, an HTML table, or nothing. getItemViewType turns each item's chart type into a
 * view type, or 1110 when the item has no chartModel. onCreateViewHolder picks a layout from that
 * value, the ViewHolder looks up the matching chart view, and onBindViewHolder configures and
 * fills it. All three branch on the same value, so a new chart type needs a branch in each. The
 * host must call setDataSourceListener before any data-source button is tapped.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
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

public class DivisionDataAdapter extends RecyclerView.Adapter<DivisionDataAdapter.ViewHolder> {

    /**
     * Used only to resolve the pie chart's entry label colour.
     */
    private Context mContext;
    /**
     * Held by reference, not copied. The adapter indexes it directly by adapter position, so its
     * size and order must match what RecyclerView was last told.
     */
    private ArrayList<ChartItemModel> dataList;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;


    /**
     * Receives data-source button taps. It stays null until setDataSourceListener is called, and
     * the click handler calls it without a check.
     */
    private OnClickDataSourceListener dataSourceListener;

    public DivisionDataAdapter(Context mContext, ArrayList<ChartItemModel> dataList) {

        this.mContext = mContext;
        this.dataList = dataList;

    }

    // View types: 0 line, 1 bar, 2 grouped bar, 3 bar with legend, 5 pie, 6 html table, 1110 no chart
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type not matched below falls through to item_base_chart, including 1110 for items
        // without a chart.
        View v = null;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);

        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // Plain, stacked and grouped bars share one layout and one BarChart view id; the bind
            // step tells them apart by view type.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        }else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_webview, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }
        // viewType is passed on so the holder knows which chart view to look up and whether to
        // configure the note WebView.
        return new ViewHolder(v, viewType);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final ChartItemModel itemModel = dataList.get(position);
        final String geographicLabel = itemModel.geographicLabel;


        final String upperTitle = itemModel.upperTitle;
        final String upperSubTitle = itemModel.upperSubTitle;


        final String dataMode = itemModel.dataMode;
        final String bellowTitle = itemModel.bellowTitle;


        // Rows of type 1110 have no chartModel, so nothing is bound for them. Every other type
        // relies on the title views and wvBellowTitle existing in its layout, because none of them
        // are null-checked here.
        if (viewHolder.getItemViewType() != 1110) {
            // Title and subtitle use GONE, which collapses their space. The geographic label and
            // data mode below use INVISIBLE, which keeps their space so the row layout does not
            // shift between items.
            if (upperTitle != null && !upperTitle.isEmpty()) {
                viewHolder.tvChartTitle.setVisibility(View.VISIBLE);
                viewHolder.tvChartTitle.setText(upperTitle); } else
                viewHolder.tvChartTitle.setVisibility(View.GONE);


            if (upperSubTitle != null && !upperSubTitle.isEmpty()) {
                viewHolder.tvChartSubTitle.setVisibility(View.VISIBLE);
                viewHolder.tvChartSubTitle.setText(upperSubTitle); } else
                viewHolder.tvChartSubTitle.setVisibility(View.GONE);

            if (geographicLabel != null && !geographicLabel.isEmpty()) {
                viewHolder.tvChartGeoName.setVisibility(View.VISIBLE);
                viewHolder.tvChartGeoName.setText(geographicLabel); } else {

                viewHolder.tvChartGeoName.setVisibility(View.INVISIBLE);
            }


            if (dataMode != null && !dataMode.isEmpty()) {
                viewHolder.tvDataMode.setVisibility(View.VISIBLE);
                viewHolder.tvDataMode.setText(dataMode); } else

                viewHolder.tvDataMode.setVisibility(View.INVISIBLE);


            // Loading an empty page when there is no note clears HTML left over from whatever item
            // this recycled holder showed before.
            if (bellowTitle != null && !bellowTitle.isEmpty()) {

                viewHolder.wvBellowTitle.loadDataWithBaseURL("", itemModel.bellowTitle, "text/html", "UTF-8", "");
            } else {
                viewHolder.wvBellowTitle.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
            }


            // getItemViewType returns 1110 whenever chartModel is null, so chartModel is non-null
            // inside this branch.
            final ChartModel chartModel = itemModel.chartModel;
            final ChartProperty chartProperty = itemModel.chartModel.chartProperty;

            if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {

                LineChart chart = viewHolder.lineChart;

                // Only the left axis is shown, bounded by yAxisMinValue and yAxisMaxValue from
                // chartProperty, so the y range comes from the caller rather than being scaled to
                // the data.
                chart.getAxisRight().setEnabled(false);
                chart.getDescription().setEnabled(false);
                // Runs on every bind, so a row scrolled back into view animates again.
                chart.animateY(1000);


                XAxis xAxis = chart.getXAxis();


                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Starts the x axis 0.2 units left of 0, so a point at x = 0 sits slightly inside
                // the left edge rather than on it.
                xAxis.setAxisMinimum(-.2f);
                // Keeps axis labels from repeating at fractional x values when zoomed, so each
                // label lines up with one entry of xLabelList.
                xAxis.setGranularityEnabled(true);
                xAxis.setDrawLabels(true);
                xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));


                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.setDrawGridLines(false);
                leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
                leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
                leftAxis.setValueFormatter(new YAxisValueFormatter());


                Legend l = chart.getLegend();

                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setWordWrapEnabled(true);

                // A single series needs no legend. With two or more series it appears centred at
                // the bottom and wraps onto extra lines.
                l.setEnabled(chartProperty.legendList.size() > 1);


                // setData must come before setVisibleXRange and the getData() calls. The range is
                // scaled against the data's x span, and getData() returns what was just set.
                chart.setData(chartModel.lineData);
                // At most 4 x units are visible at once. For example, with ten labels the user
                // first sees x = 0 to 4 and scrolls sideways for the rest.
                chart.setVisibleXRange(0, 4);
                chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
                chart.getData().setValueFormatter(new StandardValueFormatter());


                chart.invalidate();

            } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
                PieChart chart = viewHolder.pieChart;

                chart.animateY(1000);
                chart.getDescription().setEnabled(false);
                chart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));

                // A zero hole radius and zero transparent-circle radius draw a full pie rather
                // than a donut.
                chart.setHoleRadius(0f);
                chart.setTransparentCircleRadius(0f);

                Legend l = chart.getLegend();

                l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
                // The legend is off, leaving the black entry labels set above to name the slices.
                l.setEnabled(false);


                chart.setData(chartModel.pieData);
                chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

                chart.invalidate();
            } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
                BarChart chart = viewHolder.barChart;

                chart.getAxisRight().setEnabled(false);
                chart.getDescription().setEnabled(false);
                chart.animateY(1000);
                // setFitBars pads the x range by half a bar width at each end so the outer bars
                // are not cut off.
                chart.setFitBars(true);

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

                Legend l = chart.getLegend();

                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setEnabled(false);

                BarData barData = chartModel.barData;
                // Width is in x units. With bars one unit apart, 0.8 leaves a 0.2 gap between
                // neighbours. The width is set on the model's BarData object itself, so it stays
                // with that object across rebinds.
                barData.setBarWidth(0.8f);


                chart.setData(barData);
                // At most 5 x units are visible; further bars are reached by scrolling.
                chart.setVisibleXRange(0, 5);
                chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
                chart.getData().setValueFormatter(new StandardValueFormatter());

                chart.invalidate();

            } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
                // Holders are recycled only within one view type, so settings made on a plain bar
                // chart, such as its visible range, never carry over to this chart.
                BarChart chart = viewHolder.barChart;

                chart.getAxisRight().setEnabled(false);
                chart.getDescription().setEnabled(false);
                chart.animateY(1000);
                chart.setFitBars(true);
                // Draws values inside each stack segment instead of above the bar, so the values
                // of stacked segments do not pile up over the top.
                chart.setDrawValueAboveBar(false);

                XAxis xAxis = chart.getXAxis();

                xAxis.setDrawGridLines(false);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawLabels(true);
                xAxis.setGranularityEnabled(true);

                xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));


                YAxis leftAxis = chart.getAxisLeft();

                leftAxis.setDrawGridLines(false);
                leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
                leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
                leftAxis.setValueFormatter(new YAxisValueFormatter());


                Legend l = chart.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                // The legend stays on here because it is what tells the stack segments apart.
                l.setEnabled(true);

                // No visible range is set, so every stack is fitted into the view at once.
                chart.setData(chartModel.barData);
                chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
                chart.getData().setValueFormatter(new StandardValueFormatter());
                viewHolder.barChart.invalidate();

            } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
                BarChart chart = viewHolder.barChart;


                chart.getAxisRight().setEnabled(false);
                chart.getDescription().setEnabled(false);
                chart.animateY(1000);
                chart.setFitBars(true);

                XAxis xAxis = viewHolder.barChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

                xAxis.setDrawGridLines(false);
                xAxis.setGranularityEnabled(true);
                xAxis.setDrawLabels(true);

                xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

                YAxis leftAxis = viewHolder.barChart.getAxisLeft();

                leftAxis.setDrawGridLines(false);
                leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
                leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
                leftAxis.setValueFormatter(new YAxisValueFormatter());

                Legend l = chart.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setWordWrapEnabled(true);


                // More than three groups: narrower bars and a scrollable window of three groups
                if (chartProperty.xLabelList.size() > 3) {


                    xAxis.setGranularity(1f);
                    chartModel.barData.setBarWidth(0.46f);

                    chart.setData(chartModel.barData);

                    // groupBars needs data already set and uses the bar width just set, so the
                    // order width, setData, groupBars matters. Each group is (number of data sets
                    // × (barWidth + barSpace)) + groupSpace wide, starting at fromX. With two data
                    // sets, (0.46 + 0.02) × 2 + 0.04 = 1.0, so group 0 spans −0.5 to 0.5 and is
                    // centred on label 0.
                    chart.groupBars(-0.5f, 0.04f, 0.02f);
                    // Three x units are visible at once; the remaining groups are reached by
                    // scrolling.
                    chart.setVisibleXRange(0, 3);


                } else {


                    // Three groups or fewer get wider bars, a start further left and no visible
                    // range, so all groups show at once.
                    xAxis.setGranularity(1f);
                    chartModel.barData.setBarWidth(.52f);
                    chart.setData(chartModel.barData);

                    chart.groupBars(-.7f, 0.04f, 0.02f);


                }


                chart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

                chart.invalidate();

            } else if (viewHolder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
                // The table HTML is loaded with JavaScript enabled and both scroll bars on, so a
                // wide or long table can be scrolled inside its row.
                viewHolder.webViewTable.getSettings().setJavaScriptEnabled(true);
                viewHolder.webViewTable.setVerticalScrollBarEnabled(true);
                viewHolder.webViewTable.setHorizontalScrollBarEnabled(true);
                viewHolder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");

            }

            // Layouts without this button leave the field null, so the check skips them. The
            // handler reports the position captured at bind time together with the item's
            // dataSource.
            if (viewHolder.imgBtnDataSource != null) {
                viewHolder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataSourceListener.onClickListener(v, position, itemModel.dataSource);

                    }
                });
            }

        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up the views shared by all layouts, then the one chart view for its type. Lookups that
     * find nothing, and the chart fields of other types, stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvChartTitle;
        private TextView tvChartSubTitle;
        private TextView tvChartGeoName;
        private TextView tvDataMode;
        private TextView tvChartBellowTitle;


        private ImageView imgBtnDataSource;


        private LineChart lineChart;
        private BarChart barChart;
        private PieChart pieChart;
        private WebView webViewTable;


        private WebView wvBellowTitle;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);

            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);

            // wvBellowTitle is configured once per holder here rather than on each bind. Holders
            // of type 1110 skip this, just as the bind step skips them.
            if (viewType != 1110) {
                wvBellowTitle.getSettings().setJavaScriptEnabled(true);
                wvBellowTitle.setVerticalScrollBarEnabled(true);
                wvBellowTitle.setHorizontalScrollBarEnabled(true);
                wvBellowTitle.getSettings().setDefaultFontSize(10);


                if (viewType == ChartConstants.CHART_TYPE_LINE) {
                    lineChart = itemView.findViewById(R.id.lineChart);

                } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                    pieChart = itemView.findViewById(R.id.pieChart);
                } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR) {
                    barChart = itemView.findViewById(R.id.barChart);

                }  else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                    webViewTable = itemView.findViewById(R.id.webViewTable);

                } else {
                    tvChartTitle = itemView.findViewById(R.id.tvChartTitle);

                }
            }
        }
    }

    /**
     * The chart type doubles as the view type, so RecyclerView keeps a separate holder pool per
     * chart type. 1110 marks items that have no chartModel.
     */
    @Override
    public int getItemViewType(int position) {
        ChartItemModel itemModel = dataList.get(position);
        return itemModel.chartModel != null ? itemModel.chartModel.chartType : 1110;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Must be called before the first tap on a data-source button, since the click handler calls
     * the listener unchecked.
     */
    public void setDataSourceListener(OnClickDataSourceListener dataSourceListener) {

        this.dataSourceListener = dataSourceListener;
    }


}
