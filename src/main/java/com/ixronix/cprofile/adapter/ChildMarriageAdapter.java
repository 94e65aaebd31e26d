/*
 * Shows a scrolling list of chart cards, each a line chart, a pie chart, a bar chart (plain,
 * grouped or stacked) or an HTML table, built from ChartItemModel entries with MPAndroidChart
 * views. getItemViewType returns each item's chart type. That type picks the layout in
 * onCreateViewHolder, the chart view the ViewHolder looks up, and the branch of onBindViewHolder
 * that styles that view and attaches the data ready-made in the item's ChartModel. Every card also
 * gets a title, a subtitle, data mode text and an HTML note in a WebView. A tap on a card's data
 * source button, where the layout has one, goes to the listener given to setDataSourceListener
 * with the position and the item's data source.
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

public class ChildMarriageAdapter extends RecyclerView.Adapter<ChildMarriageAdapter.ViewHolder> {
    public OnItemSelectedListener mListener;
    private Context mContext;
    /**
     * The adapter reads this list on every call and keeps it as passed, without a copy, so whoever
     * changes it must tell the RecyclerView through its notify methods to keep counts and types in
     * step.
     */
    private ArrayList<ChartItemModel> dataList;
    /**
     * Read only inside the click handler, so it has to be set through setDataSourceListener before
     * a button is tapped, not before binding.
     */
    private OnClickDataSourceListener dataSourceListener;

    /**
     * Listeners are not taken here; they are set later through the two setters.
     */
    public ChildMarriageAdapter(Context context, ArrayList<ChartItemModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ChildMarriageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The chart type of the item decides which layout is inflated
        View v=null;
        if(viewType==ChartConstants.CHART_TYPE_LINE)
        {
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        }
        else if(viewType==ChartConstants.CHART_TYPE_PIE)
        {
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);

        }
        else if(viewType==ChartConstants.CHART_TYPE_BAR || viewType==ChartConstants.CHART_TYPE_GROUP_BAR || viewType==ChartConstants.CHART_TYPE_STACKED_BAR)
        {
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        }

        else if(viewType==ChartConstants.CHART_TYPE_HTML){
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        }
        else
        {

            // Unknown chart types get the base layout, which has no chart view, so binding fills
            // only the shared text parts.
            v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }
        // viewType is passed on so the holder looks up only the chart view that this layout holds.
        return new ChildMarriageAdapter.ViewHolder(v,viewType);
    }

    @Override
    public void onBindViewHolder(final ChildMarriageAdapter.ViewHolder holder, final int position) {
        final ChartItemModel item = dataList.get(position);

        holder.tvChartTitle.setText(item.upperTitle);
        // Newlines are removed before the subtitle is parsed as HTML, so line breaks come only
        // from HTML tags in the text.
        holder.tvChartSubTitle.setText(Html.fromHtml(item.upperSubTitle.replace(("\n"),"")));
        // Cleared on every bind so a recycled card does not keep text from an earlier item.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(item.dataMode);
        // The note under the title is rendered as an HTML page from the string itself rather than
        // loaded from a URL.
        holder.wvBellowTitle.loadDataWithBaseURL("", item.bellowTitle, "text/html", "UTF-8", "");

        // An empty title or subtitle hides its view, so the card shows no blank line in its place.
        holder.tvChartTitle.setVisibility(item.upperTitle.equals("") || item.upperTitle=="" ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(item.upperSubTitle.equals("")  || item.upperSubTitle=="" ? View.GONE : View.VISIBLE);

        ChartModel chartModel=item.chartModel;
        ChartProperty chartProperty=item.chartModel.chartProperty;


        // The holder's view type came from this same item's chart type through getItemViewType, so
        // the chart field this branch reads is the one the holder looked up.
        if(holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE)
        {
            LineChart lineChart=holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A minimum slightly below zero keeps a first point at x = 0 off the left edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // The label list is handed to XAxisValueFormatter to turn x positions into text.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(new YAxisValueFormatter());
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            // The legend shows only for two or more series names: one name hides it, two show it.
            legend.setEnabled(chartProperty.legendList.size() > 1);
            lineChart.setData(chartModel.lineData);
            // getData returns the data just set, so the text size and formatter must follow
            // setData; before it, getData would still hold the previous item's data or none.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE)
        {
            PieChart pieChart=holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            // Slice labels are drawn in black from the app's colour resources, and with the legend
            // off they are the only key.
            pieChart.setEntryLabelColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));

            Legend legend = pieChart.getLegend();
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR)
        {
            BarChart barChart=holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis leftAxis = holder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // The width is set on the shared ChartModel data before it is attached; with bars one
            // x unit apart, 0.8 leaves a 0.2 gap between neighbours.
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            // Called after setData, this shows at most 5 x units at a time; further bars are
            // reached by dragging.
            barChart.setVisibleXRange(0,5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR)
        {
            BarChart barChart=holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside each stacked segment instead of above the bar top.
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

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend stays on here so that the stack segments, each in its own colour, can be
            // told apart.
            legend.setEnabled(true);

            chartModel.barData.setBarWidth(0.5f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR)
        {
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barSpace = 0.02f;
            float groupSpace = 0.04f;
            // Starting the first group at -0.5 with group width 1 puts group i on [i - 0.5, i +
            // 0.5], centred on x = i, where granularity 1 places the label for index i.
            float left = -0.5f;
            // For 2 data sets: 0.96 / 2 - 0.02 = 0.46, and 2 × (0.46 + 0.02) + 0.04 = 1.0; for 3
            // data sets: 0.30, and 3 × 0.32 + 0.04 = 1.0.
            float barWidth = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;

            BarChart barChart=holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setGranularity(1);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis leftAxis = holder.barChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            leftAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            leftAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            chartModel.barData.setBarWidth(barWidth);
            barChart.setData(chartModel.barData);

            // groupBars moves each set's bars to the positions worked out above and needs data on
            // the chart, so it must come after setBarWidth and setData.
            barChart.groupBars(left, groupSpace, barSpace);
            // At most 2 groups, each with its x label, are visible at once; the rest are reached
            // by dragging.
            barChart.setVisibleXRange(0,2);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        }
        else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML)
        {
            // JavaScript is turned on before loading so scripts in the table HTML can run.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }

        // findViewById returned null when the inflated layout has no data source button, so only
        // cards whose layout has one get a click handler.
        if(holder.imgBtnDataSource!=null)
        {
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the listener also gets the
                    // tapped view and the item's data source.
                    dataSourceListener.onClickListener(v,position,item.dataSource);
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
        // The chart type doubles as the view type, so RecyclerView reuses holders only between
        // items of the same chart type.
        return dataList.get(position).chartModel.chartType;
    }

    public void setItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    /**
     * Replaces the listener that every data source button calls; handlers read the field at tap
     * time, so a later call also affects cards already bound.
     */
    public void setDataSourceListener(OnClickDataSourceListener onClickDataSourceListener) {
        this.dataSourceListener=onClickDataSourceListener;
    }

    /**
     * Holds the views of one card: the shared text fields and the note WebView are looked up for
     * every layout, while at most one of the chart fields, or webViewTable, is set by view type
     * and the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChartTitle,tvChartSubTitle,tvChartGeoName,tvDataMode,tvChartBellowTitle;
        private WebView wvBellowTitle;
        private ImageView imgBtnDataSource;
        private WebView webViewTable;
        private PieChart pieChart;
        private BarChart barChart;
        private LineChart lineChart;



        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            imgBtnDataSource=itemView.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
            tvDataMode = itemView.findViewById(R.id.tvDataMode);
            wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);

            // These settings are made once per holder, not on each bind, and carry over to every
            // item the holder is reused for: JavaScript on, scroll bars shown and a default font
            // size of 10.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            // Only the chart view matching viewType is looked up, so onBindViewHolder must use the
            // same type to choose which field to read.
            if(viewType == ChartConstants.CHART_TYPE_LINE)
            {
                lineChart= itemView.findViewById(R.id.lineChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_PIE)
            {
                pieChart= itemView.findViewById(R.id.pieChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR)
            {
                barChart= itemView.findViewById(R.id.barChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_HTML)
            {
                webViewTable= itemView.findViewById(R.id.webViewTable);
            }
            else
            {
                tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
            }
        }
    }
}
