/*
 * Binds a list of ChartItemModel entries to RecyclerView rows, and renders each row as a line,
 * pie, bar, scatter, HTML or image view according to its chartModel.chartType. getItemViewType
 * returns that type, onCreateViewHolder inflates the matching layout, and the ViewHolder looks up
 * only the chart view for that type, so each onBindViewHolder branch finds its own chart field
 * set. Binding first fills the shared title, subtitle, data-mode and below-title views. It then
 * configures the axes, legend and data for the row's type and attaches tap handlers that forward
 * to the data-source and image listeners. Those two listeners must be set through their setters
 * before any tap reaches a row, because the handlers call them without a null check.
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

public class EndingChildMrgAdapter extends RecyclerView.Adapter<EndingChildMrgAdapter.ViewHolder> {

    /**
     * Used for the black entry-label colour, the "click to enlarge" string and the Glide request.
     */
    private Context mContext;
    /**
     * Held by reference as passed to the constructor; its size and order define the rows, and the
     * RecyclerView only sees changes to it after it is notified.
     */
    private ArrayList<ChartItemModel> dataList;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Receives taps on the data-source icon together with the row position and the item's
     * dataSource string; it must be set before the first tap.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Receives taps on the image of an image row together with the row position and the image
     * data; it must be set before the first tap.
     */
    private OnClickDataImageListener dataImageListener;

    public EndingChildMrgAdapter(Context context, ArrayList<ChartItemModel> dataList){
        this.mContext = context;
        this.dataList = dataList;
    }

    // View types: 0 line, 5 pie, 1 simple bar, 2 grouped bar, 3 stacked bar, 7 scatter, 6 table, 9 image
    @Override
    public EndingChildMrgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The three bar types share item_chart_bar, and any type without a branch falls back to
        // item_base_chart, which gets only the shared title views.
        if(viewType == ChartConstants.CHART_TYPE_LINE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_PIE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_SCATTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_HTML) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_IMAGE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_image, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }
        // The view type is passed on so the holder looks up only the chart view that this layout
        // contains.
        return new EndingChildMrgAdapter.ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the click handlers created below can capture the item bound at this
        // position.
        final ChartItemModel chartItemModel = dataList.get(position);
        // A null title becomes an empty string, and newlines are removed before the HTML is
        // parsed.
        holder.tvChartTitle.setText(Html.fromHtml(chartItemModel.upperTitle == null ? "" : chartItemModel.upperTitle.replace("\n", "")));
        holder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle == null ? "" : chartItemModel.upperSubTitle.replace("\n","")));
        // Cleared on every bind because a recycled holder may still show the image hint; only the
        // image branch below sets it again.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);
        // The below-title HTML is loaded into the row's WebView with an empty base URL and history
        // URL.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        // Hidden for a null or empty title; for example, a title of "" collapses the view instead
        // of leaving a blank line.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle == null || chartItemModel.upperTitle.isEmpty() ? View.GONE : View.VISIBLE);

        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle == null || chartItemModel.upperSubTitle.isEmpty() ? View.GONE : View.VISIBLE);

        // The data-source icon is shown only when the item has a non-empty dataSource to pass to
        // the listener.
        holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);

        ChartModel chartModel = chartItemModel.chartModel;
        // Reads through chartModel, so every item must carry a non-null chartModel with a
        // chartProperty.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;


        // holder.getItemViewType() equals the chartType returned by getItemViewType, so exactly
        // one branch configures the chart field that the holder looked up.
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE){

            LineChart lineChart = holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the x axis at -0.2 leaves a margin so the first point is not drawn on the
            // left axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = lineChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // The legend appears only when there are at least two series; a single legend entry
            // hides it.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            //Populating the Line Chart
            lineChart.setData(chartModel.lineData);
            // At most 5 x units are shown at once, and the remaining points are reached by
            // scrolling.
            lineChart.setVisibleXRange(0,5);
            // getData() returns the line data set just above, so the text size and formatter apply
            // to all of its data sets.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE){

            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A hole radius and transparent circle of 0 draw a solid pie rather than a ring.
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0f);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend stays off for pies; slices are identified by their black entry labels
            // instead.
            legend.setEnabled(false);

            //Populating Pie Chart
            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();


        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR){

            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // The width is stored on the item's shared barData, so each bar fills 0.8 of its x
            // unit and leaves a 0.2 gap.
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            // At most 5 bars are visible at once, and the rest are reached by scrolling.
            barChart.setVisibleXRange(0,5);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();


        } else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR){

            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            barChart.setDrawValueAboveBar(false); //draw stacked bar values inside the bars

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is on for stacked bars because the segments of a stack are told apart
            // only by colour.
            legend.setEnabled(true);

            //Populating Stacked Bar Data
            chartModel.barData.setBarWidth(0.95f);
            // Unlike the simple bar branch, no visible range is set here, so all stacks fit the
            // chart width.
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();


        } else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR){

            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float groupSpace = 0.04f;
            float barSpace = 0.02f;
            // For 2 data sets this gives 0.96/2 - 0.02 = 0.46, so a group is 2 × (0.46 + 0.02) +
            // 0.04 = 1.0 wide; for 3 data sets it gives 0.30, and 3 × 0.32 + 0.04 = 1.0.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;

            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            // A granularity of 1 gives one label per integer x, which is one label per group.
            xAxis.setGranularity(1.0f);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            //Populating Grouped Bar Data & Plot Graph
            chartModel.barData.setBarWidth(barWidth);
            barChart.setData(chartModel.barData);
            // groupBars rearranges the data already set, so it must follow setData; starting at
            // -0.5 makes group i span i-0.5 to i+0.5, centred on label i.
            barChart.groupBars(-0.5f, groupSpace, barSpace);

            // At most 3 one-unit groups are visible at once, and the remaining groups scroll.
            barChart.setVisibleXRange(0,3.0f);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();


        } else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER){

            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);

            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting at -0.4 keeps the first column of points clear of the left axis line.
            xAxis.setAxisMinimum(-0.4f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = scatterChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = scatterChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            //Populating the Scatter Chart
            scatterChart.setData(chartModel.scatterData);
            // At most 4 x units are visible at once.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();


        }else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML){

            // JavaScript is enabled on the table WebView before htmlData is loaded, so scripts in
            // that HTML can run.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");


        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE){
            // In image rows the geo-name view is reused to show the enlarge hint, which is why
            // every bind clears it first.
            holder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // Glide loads imageData asynchronously into the row's ImageView, showing the light
            // grey colour until the image arrives and then fading it in.
            Glide.with(mContext)
                    .load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(holder.imgViewData);
        }

        //OnClick Data Source Listener
        if (holder.imgBtnDataSource != null) {
            // The handler is replaced on every bind so a recycled holder reports its current
            // position and dataSource; the null check covers layouts that have no data-source
            // icon.
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSourceListener.onClickListener(view, position, chartItemModel.dataSource);
                }
            });
        }

        //OnClick Data Image View Listener
        if (holder.imgViewData != null) {
            // imgViewData is found only for image rows, so this handler is attached only in those
            // rows.
            holder.imgViewData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads imageData when tapped and hands the listener the same image source
                    // that Glide loaded.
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
        // The view type is the chart type itself, so a recycled holder is only reused for rows of
        // the same chart type.
        return dataList.get(position).chartModel.chartType;
    }


    /**
     * Static, so it keeps no reference to the adapter; it receives the view type in order to
     * choose which chart view to look up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imgBtnDataSource, imgViewData;
        private TextView  tvChartTitle, tvChartSubTitle, tvChartGeoName, tvDataMode, tvChartBellowTitle;
        private LineChart lineChart;
        private PieChart pieChart;
        private BarChart barChart;
        private ScatterChart scatterChart;
        private WebView wvBellowTitle, webViewTable;

        public ViewHolder(final View itemView, int viewType){
            super(itemView);
            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);

            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            // Every layout must contain wvBellowTitle, because it is configured here
            // unconditionally with JavaScript, both scroll bars and a default font size of 10.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // Only the chart view for this view type is looked up, and the other chart fields stay
            // null.
            if(viewType == ChartConstants.CHART_TYPE_LINE){
                lineChart = itemView.findViewById(R.id.lineChart);

            } else if (viewType == ChartConstants.CHART_TYPE_PIE){
                pieChart = itemView.findViewById(R.id.pieChart);

            }else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR){
                barChart = itemView.findViewById(R.id.barChart);

            }else if (viewType == ChartConstants.CHART_TYPE_SCATTER){
                scatterChart = itemView.findViewById(R.id.scatterChart);

            }else if (viewType == ChartConstants.CHART_TYPE_HTML){
                webViewTable = itemView.findViewById(R.id.webViewTable);

            }else if (viewType == ChartConstants.CHART_TYPE_IMAGE) {
                imgViewData = itemView.findViewById(R.id.imgViewData);

            }else{
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }

    }

    public void setItemClickListener(OnItemSelectedListener listener){
        this.mListener = listener;
    }

    /**
     * Must be called before the first data-source tap, since the row handler calls this listener
     * without a null check.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener){
        this.dataSourceListener = listener;
    }

    /**
     * Must be called before the first image tap, since the image handler calls this listener
     * without a null check.
     */
    public void setDataImageListener(OnClickDataImageListener imageListener) {
        this.dataImageListener = imageListener;
    }


}
