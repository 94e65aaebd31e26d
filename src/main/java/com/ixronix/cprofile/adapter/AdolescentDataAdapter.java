/*
 * Binds a list of chart items to RecyclerView rows. Each row shows title text, an HTML caption and
 * one chart, web table or image, chosen by the item's chart type. getItemViewType returns that
 * chart type, onCreateViewHolder inflates the matching layout, the ViewHolder looks up only the
 * content view that layout holds, and onBindViewHolder sets that view up with MPAndroidChart
 * settings and loads the item's data into it. Because the chart type is the view type, a recycled
 * holder is rebound only to items of the same type, so the content field it filled matches the
 * branch taken. Taps on the data-source button and on the image go to listeners set through the
 * setters, which must be set before such taps happen.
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

public class AdolescentDataAdapter extends RecyclerView.Adapter<AdolescentDataAdapter.ViewHolder> {

    /**
     * Backing list, read by position in getItemCount, getItemViewType and onBindViewHolder. The
     * adapter keeps the caller's list object, so later changes to it appear only after the usual
     * RecyclerView notify call.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Used during binding for colours, strings and the Glide request.
     */
    private Context mContext;

    public OnItemSelectedListener mListener;

    /**
     * Called when a row's data-source button is tapped. The click handler calls it without a null
     * check, so it must be set before any row can be tapped.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Called when an image row's picture is tapped. Like the data-source listener, it must be set
     * before taps can occur.
     */
    private OnClickDataImageListener dataImageListener;

    public AdolescentDataAdapter(Context context, ArrayList<ChartItemModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        // view types: 0 line, 5 pie, 1/2/3 bar, 7 scatter, 6 web table, 9 image
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_PIE){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_BAR ||
                viewType == ChartConstants.CHART_TYPE_GROUP_BAR ||
                viewType == ChartConstants.CHART_TYPE_STACKED_BAR){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_SCATTER){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_scatter, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_HTML){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_webview, parent, false);
        } else if(viewType == ChartConstants.CHART_TYPE_IMAGE){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_image, parent, false);
        } else{
            // Any other chart type falls back to the base layout. Its holder finds only the shared
            // header views, and onBindViewHolder draws no chart for it.
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }

        // Passing viewType lets the holder look up just the content view that exists in this
        // layout.
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position and item are captured here so the click listeners set at the end of this method
        // report this bind's row and data. Each rebind replaces both listeners.
        final ChartItemModel item = dataList.get(position);

        String upperTitle = item.upperTitle;
        upperTitle = upperTitle.replace("\n", "");
        holder.tvChartTitle.setText(Html.fromHtml(upperTitle));

        String upperSubTitle = item.upperSubTitle;
        upperSubTitle = upperSubTitle.replace("\n", "");
        holder.tvChartSubTitle.setText(Html.fromHtml(upperSubTitle));

        // Cleared on every bind, so only image rows show the hint text set in the image branch
        // below.
        holder.tvChartGeoName.setText("");

        holder.tvDataMode.setText(item.dataMode);
        // The caption under the title is HTML shown in its own WebView, using the settings made
        // once in the ViewHolder constructor.
        holder.wvBellowTitle.loadDataWithBaseURL("", item.bellowTitle,
                "text/html", "UTF-8", "");

        // Visibility is decided from the item's fields. An empty title or subtitle collapses its
        // view, and an empty data source hides the button.
        holder.tvChartTitle.setVisibility(item.upperTitle == null || item.upperTitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(item.upperSubTitle == null || item.upperSubTitle.isEmpty() ? View.GONE : View.VISIBLE);
        holder.imgBtnDataSource.setVisibility(item.dataSource == null || item.dataSource.isEmpty() ? View.GONE : View.VISIBLE);

        ChartModel chartModel = item.chartModel;
        // Every chart branch below reads its x labels, legend entries and y limits from this
        // property object.
        ChartProperty chartProperty = item.chartModel.chartProperty;

        // Each branch sets up only the view its layout holds. The branch follows the holder's own
        // view type, which equals this item's chart type.
        if(holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE){

            LineChart lineChart = holder.lineChart;

            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            // The animation starts on every bind, so the chart replays it each time the row is
            // scrolled back into view.
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the x axis at -0.2 leaves a margin left of x = 0, so a point there is not
            // drawn on the axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // With granularity on, labels fall only on whole positions, which the formatter maps
            // to entries of the item's label list.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            // Both y limits come from the item, so each line item uses its own fixed scale rather
            // than one fitted to its values.
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // The key appears only with two or more legend entries; a single series gets none.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            // setData must come before the getData calls below, which act on the data just set and
            // would get nothing on a chart without data.
            lineChart.setData(chartModel.lineData);
            // At most 5 x units are visible at once; wider data scrolls sideways inside the chart.
            lineChart.setVisibleXRange(0, 5);
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();

        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE){

            PieChart pieChart = holder.pieChart;

            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A zero hole radius and a zero transparent-circle radius draw a full pie instead of
            // the default ring.
            pieChart.setHoleRadius(0);
            pieChart.setTransparentCircleRadius(0);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is off, so slices are told apart only by the entry labels, drawn in black
            // as set above.
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);

            pieChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true); // make the x-axis fit exactly all bars

            XAxis xAxis = holder.barChart.getXAxis();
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

            // The fixed 0.8 width leaves a 0.2 gap between bars one x unit apart. It is set on the
            // item's own data object before that object is handed to the chart.
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            barChart.setVisibleXRange(0, 5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }

        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR){

            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            // Values are drawn inside each stacked segment rather than above the top of the bar.
            barChart.setDrawValueAboveBar(false);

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
            // The legend is on here, unlike in the plain bar branch, so the labels of the stack
            // parts are listed.
            legend.setEnabled(true);

            // No bar width is set in this branch, so the width already on barData is used.
            barChart.setData(chartModel.barData);
            barChart.setVisibleXRange(0, 5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();

        }

        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR){
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;

            // Worked example: with 3 data sets, barWidth is 0.96 / 3 - 0.02 = 0.30, and 3 × (0.30
            // + 0.02) + 0.04 = 1.0, which is one x unit per group.
            BarChart barChart = holder.barChart;

            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true); // make the x-axis fit exactly all bars

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            // Granularity 1 gives one label per group position, matching the one-unit group width.
            xAxis.setGranularity(1);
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

            chartModel.barData.setBarWidth(barWidth);
            barChart.setData(chartModel.barData);
            // groupBars must follow setData, because it moves the entries already in the chart.
            // Starting at -0.5 makes group 0 span -0.5 to 0.5, centred on x = 0 where its label
            // sits.
            barChart.groupBars(-0.5f, 0.04f, 0.02f);
            // Only 3 x units are visible at once because each group holds several bars.
            barChart.setVisibleXRange(0, 3);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }

        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER){
            ScatterChart scatterChart = holder.scatterChart;

            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);

            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // The -0.4 start leaves room left of x = 0 for the scatter shape drawn there.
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
            // At most 4 x units are shown at once; the rest scroll.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();
        }

        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML){

            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            // htmlData is a complete markup string, not a URL. It is loaded with an empty base URL
            // and reloaded on every bind.
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData,
                    "text/html", "UTF-8", "");

        }

        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_IMAGE){

            // Only image rows put text in the geo-name view: a hint that the image can be tapped,
            // which the image listener below handles.
            holder.tvChartGeoName.setText(mContext.getResources().getString(R.string.click_to_enlarge));
            // Glide loads imageData asynchronously into the image view. It shows a light grey
            // placeholder until the image arrives, then cross-fades it in.
            Glide.with(mContext)
                    .load(chartModel.imageData)
                    .placeholder(R.color.grey_light)
                    .crossFade()
                    .into(holder.imgViewData);
        }

        // The guard covers layouts without the data-source button, where findViewById leaves the
        // field null.
        if(holder.imgBtnDataSource != null){
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataSourceListener.onClickListener(v, position, item.dataSource);
                }
            });
        }

        // imgViewData is looked up only for image-type holders, so only image rows get this tap
        // listener.
        if(holder.imgViewData != null){
            holder.imgViewData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view, the row position and the same imageData given to Glide are
                    // passed on.
                    dataImageListener.onClickListener(v, position, item.chartModel.imageData);
                }
            });
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's chart type doubles as the view type. onCreateViewHolder and onBindViewHolder
        // select by it, and RecyclerView pools holders per chart type.
        return dataList.get(position).chartModel.chartType;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    public void setDataSourceListener(OnClickDataSourceListener listener){
        this.dataSourceListener = listener;
    }

    public void setDataImageListener(OnClickDataImageListener listener){
        this.dataImageListener = listener;
    }

    /**
     * Holds the header views every layout shares, plus one content view per layout. Content fields
     * that don't match the holder's view type stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private BarChart barChart;
        private LineChart lineChart;
        private PieChart pieChart;
        private ScatterChart scatterChart;
        private WebView webViewTable;
        private ImageView imgViewData;

        private ImageView imgBtnDataSource;
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvDataMode, tvChartBellowTitle;
        private WebView wvBellowTitle;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);

            // wvBellowTitle is configured without a null check, so every inflated layout must
            // contain this view.
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // These caption settings are applied once per holder, not on every bind, and carry
            // over to each item the holder later shows.
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // Only the content view present in the inflated layout is looked up, following the
            // same type groups as onCreateViewHolder.
            if(viewType == ChartConstants.CHART_TYPE_LINE)
                lineChart = itemView.findViewById(R.id.lineChart);

            else if(viewType == ChartConstants.CHART_TYPE_PIE)
                pieChart = itemView.findViewById(R.id.pieChart);

            else if(viewType == ChartConstants.CHART_TYPE_BAR ||
                    viewType == ChartConstants.CHART_TYPE_GROUP_BAR ||
                    viewType == ChartConstants.CHART_TYPE_STACKED_BAR)
                barChart = itemView.findViewById(R.id.barChart);

            else if(viewType == ChartConstants.CHART_TYPE_SCATTER)
                scatterChart = itemView.findViewById(R.id.scatterChart);

            else if(viewType == ChartConstants.CHART_TYPE_HTML)
                webViewTable = itemView.findViewById(R.id.webViewTable);
            
            else if(viewType == ChartConstants.CHART_TYPE_IMAGE)
                imgViewData = itemView.findViewById(R.id.imgViewData);
            
            else
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
        }
    }
}
