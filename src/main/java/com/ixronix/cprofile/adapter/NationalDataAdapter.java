/*
 * Shows a scrolling list of chart cards, each drawn as a line, bar, pie or HTML-table view
 * depending on its model's chart type. getItemViewType returns chartModel.chartType;
 * onCreateViewHolder uses that code to inflate a matching layout, and ViewHolder looks up only the
 * widget that layout is expected to hold. onBindViewHolder fills the shared header views, then
 * runs the branch for the holder's type to set up MPAndroidChart axes, legend, bar width and
 * visible range before loading the model's data. A tap on the data-source icon passes the bound
 * position and the item's data source to the listener given through setDataSourceListener.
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

public class NationalDataAdapter extends RecyclerView.Adapter<NationalDataAdapter.ViewHolder> {

    /**
     * Read only in the pie branch, to resolve the colour of entry labels.
     */
    private Context mContext;
    /** Each adapter keeps its own listener, set by setItemClickListener. */
    public OnItemSelectedListener mListener;
    /**
     * Read when the data-source icon is clicked, not at bind time, so it can be set after binding
     * but must be set before the first click.
     */
    private OnClickDataSourceListener dataSourceListener;
    /**
     * Held by reference and indexed directly by adapter position; getItemCount and getItemViewType
     * both read it, so changes to the list show up only after the usual RecyclerView notify calls.
     */
    private ArrayList<ChartItemModel> dataList;

    /**
     * The list must be non-null, since getItemCount calls size on it at once.
     */
    public NationalDataAdapter(Context context, ArrayList<ChartItemModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ChartConstants.CHART_TYPE_LINE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
        } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // chartModel is dereferenced for every item, so it must be non-null. chartProperty is used
        // by every chart branch but not by the HTML branch.
        final ChartItemModel chartItemModel = dataList.get(position);
        final ChartModel chartModel = chartItemModel.chartModel;
        final ChartProperty chartProperty = chartModel.chartProperty;

        //--------------- Set Default Values ----------------//
        holder.tvChartTitle.setText(chartItemModel.upperTitle);
        holder.tvChartSubTitle.setText(chartItemModel.upperSubTitle);
        // Cleared on each bind because holders are reused, so a previous item's text would
        // otherwise stay visible.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);

        // bellowTitle is rendered as HTML with an empty base URL, not as plain text, so markup in
        // it is interpreted.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

        // An empty title hides its view, so the card collapses that row. A null title would throw
        // on equals, so both titles must be non-null.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle.equals("") || chartItemModel.upperTitle == "" ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle.equals("") || chartItemModel.upperSubTitle == "" ? View.GONE : View.VISIBLE);


        //------------- Adjust Line Chart ------------//
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            // The line chart uses only the left axis. Its bounds come from chartProperty rather
            // than from the data, so points outside yAxisMinValue..yAxisMaxValue are clipped.
            LineChart lineChart = holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the axis at -0.2 instead of 0 leaves a small margin to the left of an entry
            // at x = 0, so the first point and its value are not cut off at the edge.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));


            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());


            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // One series gets no legend; two or more get a centred, wrapping legend at the bottom.
            legend.setEnabled(chartProperty.legendList.size() > 1);

            lineChart.setData(chartModel.lineData);
            // Called after setData so the range applies to the loaded data. It shows at most 5 x
            // units at once, and the rest is reached by dragging.
            lineChart.setVisibleXRange(0, 5);

            // getData returns the data just set, so value formatting has to follow setData; it
            // applies to every data set in it.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());

            lineChart.invalidate();
        }


        //--------------- Adjust Pie Chart ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            // A hole radius and transparent-circle radius of 0 draw a solid pie rather than a
            // ring. The legend is turned off, and each slice is identified by its black entry
            // label instead.
            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            pieChart.setHoleRadius(0);
            pieChart.setTransparentCircleRadius(0);

            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            pieChart.setData(chartModel.pieData);
            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        }


        //--------------- Adjust Bar Chart with rotated labels ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
            // Plain bars take 0.8 of each x unit, leaving a 0.2 gap. Labels are rotated 45 degrees
            // so long names can sit under adjacent bars.
            BarChart barChart = holder.barChart;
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
            xAxis.setLabelRotationAngle(45);

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);

            // The width is set on the model's own BarData, so it persists on that object. Every
            // bar branch sets its own width before setData.
            chartModel.barData.setBarWidth(0.8f);
            barChart.setData(chartModel.barData);
            barChart.setVisibleXRange(0, 5);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }


        //--------------- Adjust Bar Chart with values inside bars and legend ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
            // Stacked bars draw values inside the bars, and the legend stays enabled by default so
            // stack segments can be told apart. No visible-range limit is set, so all bars are
            // fitted into the view.
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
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
            legend.setWordWrapEnabled(true);

            chartModel.barData.setBarWidth(0.5f);
            barChart.setData(chartModel.barData);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }


        //--------------- Adjust full-width Bar Chart without legend ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
            // These two views are hidden only here. Holders are pooled by view type, so a holder
            // with these views hidden is only reused by items of this same type.
            holder.tvChartGeoName.setVisibility(View.GONE);
            holder.tvDataMode.setVisibility(View.GONE);

            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            barChart.setDrawValueAboveBar(false);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            // A granularity of 1 gives one label per bar. A minimum of -0.8 leaves room before the
            // first bar, which at width 1.0 spans -0.5..0.5 and touches its neighbours with no
            // gap.
            xAxis.setGranularity(1.0f);
            xAxis.setAxisMinimum(-0.8f);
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
            legend.setEnabled(false);

            chartModel.barData.setBarWidth(1.0f);
            barChart.setData(chartModel.barData);

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }


        //--------------- Adjust Grouped Bar Chart ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // Grouped bars place one bar per data set side by side at each x label. The settings
            // below depend on how many labels there are.
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setDrawLabels(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxis = holder.barChart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxis.setValueFormatter(new YAxisValueFormatter());

            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);

            //------- More than 3 x-axis labels --------//
            if (chartProperty.xLabelList.size() > 3) {
                // In MPAndroidChart the group width is groupSpace + dataSetCount × (barWidth +
                // barSpace). With two data sets that is 0.04 + 2 × (0.46 + 0.02) = 1.0, so each
                // group fills exactly one x unit and matches a granularity of 1.
                xAxis.setGranularity(1f);
                chartModel.barData.setBarWidth(0.46f);
                barChart.setData(chartModel.barData);
                // groupBars repositions the entries already loaded, so it must come after setData.
                // Starting at -0.5, a 1.0-wide group spans -0.5..0.5 and is centred on label index
                // 0.
                barChart.groupBars(-0.5f, 0.04f, 0.02f);
                barChart.setVisibleXRange(0, 3);
            }
            //------- Exactly 2 x-axis labels -------//
            else if (chartProperty.xLabelList.size() == 2) {
                // With two labels, a granularity of 1.5 stops the axis from drawing labels in
                // between groups. With two data sets the group width is 0.04 + 2 × (0.47 + 0.02) =
                // 1.02, and starting at -0.7 shifts the groups further left.
                xAxis.setGranularity(1.5f);
                chartModel.barData.setBarWidth(0.47f);
                barChart.setData(chartModel.barData);
                barChart.groupBars(-0.7f, 0.04f, 0.02f);
                barChart.setVisibleXRange(0, 3);
            }
            //------- Any other label count --------//
            else {
                // This branch covers 0, 1 or 3 labels. It uses narrower bars and only 2 visible x
                // units, so each group takes more of the screen.
                xAxis.setGranularity(1f);
                chartModel.barData.setBarWidth(0.32f);
                barChart.setData(chartModel.barData);
                barChart.groupBars(-0.6f, 0.04f, 0.02f);
                barChart.setVisibleXRange(0, 2);
            }

            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());

            barChart.invalidate();
        }

        //--------------- Adjust HTML Data ------------//
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
            // The table HTML comes from chartModel.htmlData and can be scrolled both ways when it
            // is wider or taller than the card.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }


        //--------------- Data Source Button Listener ---------------//
        if (holder.imgBtnDataSource != null) {
            // Layouts without the icon yield null from findViewById, hence the check. The listener
            // gets the position captured at bind time and this item's dataSource.
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSourceListener.onClickListener(view, position, chartItemModel.dataSource);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count follows dataList directly; an empty list shows no cards.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's chartType doubles as the RecyclerView view type, so it chooses both the
        // layout and the bind branch.
        return dataList.get(position).chartModel.chartType;
    }

    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces any earlier listener; the click handler reads the field when tapped.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvChartBellowTitle, tvDataMode;
        private LineChart lineChart;
        private BarChart barChart;
        private PieChart pieChart;
        private WebView webViewTable, wvBellowTitle;
        private ImageView imgBtnDataSource;

        /**
         * Header views are looked up in every layout. wvBellowTitle is dereferenced
         * unconditionally, so every inflated layout must contain it. Only the chart view for
         * viewType is looked up, and the other chart fields stay null, which is why binding must
         * branch on the same type.
         */
        public ViewHolder(View view, int viewType) {
            super(view);
            imgBtnDataSource = view.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = view.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = view.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = view.findViewById(R.id.tvChartGeoName);
            tvDataMode = view.findViewById(R.id.tvDataMode);

            wvBellowTitle = view.findViewById(R.id.wvBellowTitle);
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            // Sets a smaller default font for the HTML under the title so it reads as a caption
            // below the chart.
            wvBellowTitle.getSettings().setDefaultFontSize(10);

            if (viewType == ChartConstants.CHART_TYPE_LINE) {
                lineChart = view.findViewById(R.id.lineChart);
            } else if (viewType == ChartConstants.CHART_TYPE_PIE) {
                pieChart = view.findViewById(R.id.pieChart);
            } else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
                barChart = view.findViewById(R.id.barChart);
            } else if (viewType == ChartConstants.CHART_TYPE_HTML) {
                webViewTable = view.findViewById(R.id.webViewTable);
            } else {
                tvChartTitle = view.findViewById(R.id.tvChartTitle);
            }
        }
    }
}
