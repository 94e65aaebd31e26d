/*
 * Turns a list of ChartItemModel entries into RecyclerView rows. Each row shows one MPAndroidChart
 * chart (line, pie, plain, stacked or grouped bar) or an HTML table in a WebView. getItemViewType
 * returns the entry's chartModel.chartType, and that one value drives three steps:
 * onCreateViewHolder picks the layout, the ViewHolder looks up only the matching chart view, and
 * onBindViewHolder configures axes, formatters and data for that same type. Header texts are shown
 * or hidden by whether they are empty, and a tap on the data-source icon is passed to the listener
 * given to setDataSourceListener.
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

public class DistrictDataAdapter extends RecyclerView.Adapter<DistrictDataAdapter.ViewHolder> {

    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Set through setDataSourceListener and called from the data-source icon's click handler that
     * is attached in onBindViewHolder.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Held by reference, not copied, so getItemCount and getItemViewType always read the caller's
     * current list contents.
     */
    private ArrayList<ChartItemModel> dataList;
    private Context mContext;


    public DistrictDataAdapter(Context mContext, ArrayList<ChartItemModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * The three bar variants share item_chart_bar and the single barChart field. Their visual
     * differences come only from the settings applied in onBindViewHolder. Any chart type not
     * listed here gets item_base_chart, and binding then fills only the header texts.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);

        }
        // viewType is passed on so the holder looks up only the chart view that this layout
        // contains.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The entry's header strings are read first. Each text view is then shown or hidden
        // according to whether its string is null or empty.
        ChartItemModel model = dataList.get(position);
        String chartTitle = model.upperTitle;
        String chartSubTitle = model.upperSubTitle;
        String chartGeoName = model.geographicLabel;
        String dataMode = model.dataMode;
        String chartBellowTitle = model.bellowTitle;

        if (chartTitle != null && !chartTitle.isEmpty()) {
            holder.tvChartTitle.setVisibility(View.VISIBLE);
            holder.tvChartTitle.setText(chartTitle);
        } else {
            // GONE collapses the space, so a row without a title moves its subtitle and chart up.
            holder.tvChartTitle.setVisibility(View.GONE);
        }

        if (chartSubTitle != null && !chartSubTitle.isEmpty()) {
            holder.tvChartSubTitle.setVisibility(View.VISIBLE);
            holder.tvChartSubTitle.setText(chartSubTitle);

        } else {
            holder.tvChartSubTitle.setVisibility(View.GONE);
        }


        if (chartGeoName != null && !chartGeoName.isEmpty()) {
            holder.tvChartGeoName.setVisibility(View.VISIBLE);
            holder.tvChartGeoName.setText(chartGeoName);
        } else {
            // INVISIBLE, unlike GONE above, keeps the view's space so the row keeps its layout
            // when there is no geographic label.
            holder.tvChartGeoName.setVisibility(View.INVISIBLE);
        }

        if (dataMode != null && !dataMode.isEmpty()) {
            holder.tvDataMode.setVisibility(View.VISIBLE);
            holder.tvDataMode.setText(dataMode);
        } else {
            holder.tvDataMode.setVisibility(View.INVISIBLE);
        }
        if (chartBellowTitle != null && !chartBellowTitle.isEmpty()) {
            // The below-title text is rendered as HTML rather than plain text, so markup inside
            // bellowTitle is displayed.
            holder.wvBellowTitle.loadDataWithBaseURL("", model.bellowTitle, "text/html", "UTF-8", "");
        } else {
            // Loading an empty page clears HTML left over from an earlier row, because holders are
            // recycled. Without this, a row with no below-title would show the previous row's
            // text.
            holder.wvBellowTitle.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
        }

        ChartModel chartModel = model.chartModel;
        // chartModel and its chartProperty are dereferenced for every row, including HTML rows, so
        // every entry must carry both.
        ChartProperty chartProperty = model.chartModel.chartProperty;

        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            //----------------Line Chart--------------------

            LineChart mChart = holder.lineChart;
            mChart.getAxisRight().setEnabled(false);
            mChart.getDescription().setEnabled(false);
            // Bars and lines grow upward over 1000 ms on each bind, including when a recycled row
            // scrolls back into view.
            mChart.animateY(1000);


            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A slightly negative minimum leaves a small gap so the first point at x = 0 does not
            // sit on the left axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawLabels(true);
            // The x labels come from chartProperty.xLabelList instead of the raw numeric x values.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = mChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            // The y range is fixed from the model's min and max instead of being scaled to the
            // data. Values outside this range are clipped.
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());



            // setData must come first, because getData() in the next lines returns the data set
            // here and would otherwise still hold the previous row's data or null.
            mChart.setData(chartModel.lineData);
            // At most 4 x units are visible at once; later points are reached by scrolling the
            // chart horizontally.
            mChart.setVisibleXRange(0, 4);
            mChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            mChart.getData().setValueFormatter(new StandardValueFormatter());
            // invalidate redraws the chart with the new data and settings.
            mChart.invalidate();


        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {

            //----------------Pie Chart--------------------
            PieChart mChart = holder.pieChart;


            mChart.animateY(1000);
            mChart.getDescription().setEnabled(false);
            // Slice labels are drawn in black, taken from the app's color resources through
            // mContext.
            mChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));

            Legend mLegend = mChart.getLegend();
            // With the legend off, slices are identified only by their entry labels.
            mLegend.setEnabled(false);

            mChart.setData(chartModel.pieData);
            mChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

            mChart.invalidate();


        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {

            //----------------Bar Chart--------------------

            BarChart mChart = holder.barChart;

            mChart.getAxisRight().setEnabled(false);
            mChart.getDescription().setEnabled(false);
            mChart.animateY(1000);
            mChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            // Labels are rotated 45 degrees so long category names do not overlap; the stacked
            // variant below keeps them horizontal.
            xAxis.setLabelRotationAngle(45f);


            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());


            Legend mLegend = mChart.getLegend();

            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);



            // The legend is aligned above but then disabled, so this bar chart shows no legend.
            mLegend.setEnabled(false);

            mChart.setData(chartModel.barData);
            mChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            mChart.getData().setValueFormatter(new StandardValueFormatter());

            mChart.invalidate();

        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {

            //----------------Stacked Bar Chart--------------------
            BarChart mChart = holder.barChart;

            mChart.getAxisRight().setEnabled(false);
            mChart.getDescription().setEnabled(false);
            mChart.animateY(1000);
            mChart.setFitBars(true);


            XAxis xAxis = mChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));


            YAxis yAxis = mChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());



            Legend mLegend = mChart.getLegend();

            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);



            mLegend.setEnabled(false);

            // Stacked bars use the same barData field as plain bars. The stacking comes from how
            // the entries in that data are built, not from any chart setting here.
            mChart.setData(chartModel.barData);
            mChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            mChart.getData().setValueFormatter(new StandardValueFormatter());

            // holder.barChart is the same object as mChart, so this redraws the chart that was
            // just configured.
            holder.barChart.invalidate();


        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {

            //----------------Grouped Bar Chart--------------------

            BarChart mChart = holder.barChart;

            mChart.getAxisRight().setEnabled(false);
            mChart.getDescription().setEnabled(false);
            mChart.animateY(1000);
            mChart.setFitBars(true);


            XAxis xAxis = holder.barChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));
            xAxis.setLabelRotationAngle(45f);

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());


            Legend mLegend = mChart.getLegend();
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The grouped chart is the only bar variant that keeps its legend. Word wrap lets many
            // series names flow onto several lines instead of running off the edge.
            mLegend.setWordWrapEnabled(true);




            // The layout is chosen by label count: more than 3 labels uses the first branch,
            // exactly 2 uses the second, and 0, 1 or 3 labels fall to the else branch. xLabelList
            // must not be null here.
            if (chartProperty.xLabelList.size() > 3) {
                float groupSpace = 0.04f;
                float barSpace = .02f;

                xAxis.setGranularity(1f);


                // In MPAndroidChart one group spans (barWidth + barSpace) × dataSetCount +
                // groupSpace x units. For example, with two data sets (0.46 + 0.02) × 2 + 0.04 =
                // 1.0, so each group fills exactly one unit and lines up with granularity 1.
                chartModel.barData.setBarWidth(0.46f);
                // Value labels above the bars are drawn only while fewer than 50 entries are
                // visible.
                mChart.setMaxVisibleValueCount(50);
                mChart.setData(chartModel.barData);
                // groupBars repositions the entries of the chart's current data, so it must follow
                // setBarWidth and setData. The group sequence starts at x = -0.5, which centers
                // the groups on the integer label positions.
                mChart.groupBars(-0.5f, groupSpace, barSpace);

                mChart.setVisibleXRange(0, 3);


            } else if(chartProperty.xLabelList.size() == 2){

                float groupSpace = 0.04f;
                float barSpace = .02f;

                // A granularity of 1.5 spaces the labels of the two-label case further apart, to
                // match groups that are slightly wider than one unit.
                xAxis.setGranularity(1.5f);


                // For two data sets, (0.47 + 0.02) × 2 + 0.04 = 1.02 units per group, starting at
                // x = -0.7.
                chartModel.barData.setBarWidth(0.47f);
                mChart.setData(chartModel.barData);
                mChart.groupBars(-0.7f, groupSpace, barSpace);


                mChart.setVisibleXRange(0, 3);
            }else {
                float groupSpace = 0.04f;
                float barSpace = .02f;

                xAxis.setGranularity(1f);


                // The narrower bars fit more series into each group. For example, with three data
                // sets (0.32 + 0.02) × 3 + 0.04 = 1.06 units per group.
                chartModel.barData.setBarWidth(0.32f);
                mChart.setData(chartModel.barData);
                mChart.groupBars(-0.6f, groupSpace, barSpace);


                // Only 2 x units are visible at once in this case, compared with 3 in the other
                // two cases.
                mChart.setVisibleXRange(0, 2);
            }


            // Applied after the branch because setData is called inside each of the three cases.
            mChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            mChart.getData().setValueFormatter(new StandardValueFormatter());
            mChart.invalidate();



        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {

            // JavaScript is enabled so the table HTML in chartModel.htmlData can run its scripts.
            // The empty base URL means relative links in that HTML have no base to resolve
            // against.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");


        }

        // findViewById returns null when the inflated layout has no imgBtnDataSource, so the
        // listener is attached only to rows that have the icon.
        if (holder.imgBtnDataSource != null) {
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures the position and model from the time of binding and
                    // passes them on together with model.dataSource.
                    dataSourceListener.onClickListener(v, position, model.dataSource);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * View types are the model's chart type values themselves, so the constants checked in
     * onCreateViewHolder and in the ViewHolder must match these values.
     */
    @Override
    public int getItemViewType(int position) {
//        0=Line chart, 1= Bar, 2= Grouped bar, 3=Stacked bar, 5= PieChart, 6. Html data
        return dataList.get(position).chartModel.chartType;
    }


    public void setItemClickListener(OnItemSelectedListener onClickListener) {
        mListener = onClickListener;
    }

    public void setDataSourceListener(OnClickDataSourceListener dataSourceListener) {
        this.dataSourceListener = dataSourceListener;
    }


    /**
     * The views every layout shares are resolved first; then only the chart view that matches
     * viewType is resolved. The other chart fields stay null, so binding must branch on the same
     * type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LineChart lineChart;
        private BarChart barChart;
        private PieChart pieChart;
        private ImageView imgBtnDataSource;
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvDataMode, tvChartBellowTitle;
        private WebView webViewTable, wvBellowTitle;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            // wvBellowTitle is configured right after lookup with no null check, so every chart
            // layout must contain a view with this id.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);


            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // The WebView settings are applied once per holder rather than on each bind, so they
            // carry over when the holder is recycled for another row.
            wvBellowTitle.getSettings().setDefaultFontSize(10);


            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = itemView.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = itemView.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
                barChart = itemView.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = itemView.findViewById(R.id.webViewTable);
            } else {
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }

        }
    }


}
