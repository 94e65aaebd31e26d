/*
 * Renders a list of ChartItemModel entries as chart cards in a RecyclerView, one chart per card.
 * getItemViewType returns each item's chartModel.chartType. onCreateViewHolder uses that value to
 * pick a layout, and ViewHolder uses it to look up the one chart view that layout holds.
 * onBindViewHolder then fills the shared header views and configures that chart from the item's
 * ChartModel and ChartProperty. Taps on a card's data-source icon are forwarded to the listener
 * given to setDataSourceListener, so it has to be set before such a tap can happen.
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
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.ixronix.cprofile.listener.OnClickDataSourceListener;
import com.ixronix.cprofile.listener.OnItemSelectedListener;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;

import java.util.ArrayList;

public class EducationDataAdapter extends
        RecyclerView.Adapter<EducationDataAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy, read by position in getItemCount, getItemViewType and
     * onBindViewHolder, so changes the caller makes to it are what the adapter shows.
     */
    private ArrayList<ChartItemModel> dataList;
    public OnItemSelectedListener mListener;
    /**
     * Used only to resolve the pie chart's entry label colour.
     */
    private Context mContext;
    /**
     * Receives the view, adapter position and data-source string when a card's source icon is
     * tapped; it stays null until setDataSourceListener is called.
     */
    private OnClickDataSourceListener dataSourceListener;

    /**
     * Only stores the context and list; no views are made until RecyclerView asks for holders.
     */
    public EducationDataAdapter(Context context,
                                ArrayList<ChartItemModel> list) {
        this.mContext = context;
        this.dataList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout from the chart type returned by getItemViewType. The four bar
        // variants share item_chart_bar and so share one barChart view id.
        View view= null;
        if(viewType == ChartConstants.CHART_TYPE_LINE)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_line, parent, false);
        }
        else if(viewType == ChartConstants.CHART_TYPE_PIE)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_pie, parent, false);
        }

        else if(viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_bar, parent, false);
        }
        else if(viewType == ChartConstants.CHART_TYPE_SCATTER)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_scatter, parent, false);
        }
        else if(viewType == ChartConstants.CHART_TYPE_COMBINE)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_combine, parent, false);
        }
        else if(viewType == ChartConstants.CHART_TYPE_HTML)
        {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chart_webview, parent, false);
        }
        else
        {
            // Any type not matched above gets the base layout. No chart field is looked up for it
            // and onBindViewHolder has no branch for it, so only the header views are filled.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_chart, parent, false);
        }
        // The view type is passed on so the holder looks up the chart view that exists in the
        // layout just inflated.
        return new ViewHolder(view,viewType);
    }

    /**
     * Runs for every fresh or recycled holder, so every chart setting is applied again on each
     * bind rather than once at creation; a recycled holder only ever comes back for the same view
     * type.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {

        final ChartItemModel chartItemModel = dataList.get(position);

        // Newlines are stripped from both titles, and the subtitle is parsed as HTML so markup in
        // it is rendered rather than shown as text.
        holder.tvChartTitle.setText(chartItemModel.upperTitle.replace("\n",""));
        holder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle.replace("\n","")));
        // The geo-name line is cleared on every bind, so recycled cards never keep earlier text
        // there.
        holder.tvChartGeoName.setText("");
        holder.tvDataMode.setText(chartItemModel.dataMode);
        // The below-title text is HTML, rendered in a WebView with an empty base URL.
        holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");
        // Each title view is hidden when its text is empty. upperTitle and upperSubTitle must be
        // non-null here, since equals is called on them.
        holder.tvChartTitle.setVisibility(chartItemModel.upperTitle.equals("") || chartItemModel.upperTitle == "" ? View.GONE : View.VISIBLE);
        holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle.equals("") || chartItemModel.upperSubTitle == "" ? View.GONE : View.VISIBLE);
        // The source icon is shown only when the item has a non-null, non-empty data source.
        holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);
        ChartModel chartModel = chartItemModel.chartModel;
        // Same object as chartModel.chartProperty; the branches below read it both ways.
        ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;
        // Dispatches on the holder's own view type, which always matches the chart field its
        // constructor looked up.
        if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
            LineChart lineChart = holder.lineChart;
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getDescription().setEnabled(false);
            lineChart.animateY(1000);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Starting the axis at -0.2 keeps the first point, at x = 0, off the left axis line.
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            // Maps each x value to a label taken from xLabelList.
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = lineChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            // The y range is fixed from the chart property rather than scaled to the data, so all
            // cards of a series share the same scale.
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            Legend legend = lineChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The legend is shown only when there are at least two legend entries; a single series
            // hides it.
            legend.setEnabled(chartProperty.legendList.size() > 1);
            lineChart.setData(chartModel.lineData);
            // At most five x units are visible at once, so longer series scroll sideways.
            lineChart.setVisibleXRange(0, 5);
            // getData returns the data just set, so the text size and formatter apply to every
            // data set in it.
            lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            lineChart.getData().setValueFormatter(new StandardValueFormatter());
            lineChart.invalidate();
        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
            PieChart pieChart = holder.pieChart;
            pieChart.animateY(1000);
            pieChart.getDescription().setEnabled(false);
            pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
            // A zero hole radius and zero transparent circle draw a full pie instead of a ring.
            pieChart.setHoleRadius(0f);
            pieChart.setTransparentCircleRadius(0);
            Legend legend = pieChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is off; slices are identified by their entry labels, drawn in black.
            legend.setEnabled(false);
            pieChart.setData(chartModel.pieData);

            pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            pieChart.invalidate();
        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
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
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxisLeft = holder.barChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setEnabled(false);
            // This changes the shared barData object itself. A width of 0.8 leaves a 0.2 gap
            // between bars, which sit one x unit apart.
            chartModel.barData.setBarWidth(.8f);
            barChart.setData(chartModel.barData);
            barChart.setVisibleXRange(0, 5);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR) {
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);
            // Values are drawn inside the stacked segments rather than above the bar.
            barChart.setDrawValueAboveBar(false);
            XAxis xAxis = barChart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxisLeft = barChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            // The legend is on here, so stack segments can be told apart by colour.
            legend.setEnabled(true);
            chartModel.barData.setBarWidth(.95f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            holder.barChart.invalidate();

        }else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
            // These two header views are hidden only for this type. Since holders are reused
            // within one view type, no other type's cards are affected.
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
            // Granularity 1 gives one label per bar. A bar of width 1.0 at x = 0 spans -0.5 to
            // 0.5, and the -0.8 minimum leaves 0.3 of margin before it.
            xAxis.setGranularity(1f);
            xAxis.setAxisMinimum(-0.8f);
            xAxis.setGranularityEnabled(true);

            xAxis.setValueFormatter(new XAxisValueFormatter(chartModel.chartProperty.xLabelList));

            YAxis yAxisLeft = barChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // At width 1.0, neighbouring bars touch. No visible range is set for this type, so all
            // bars fit in the view.
            chartModel.barData.setBarWidth(1.0f);
            barChart.setData(chartModel.barData);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            holder.barChart.invalidate();

        }
        else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
            // groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
            // width makes one group fill exactly one x unit, under its label.
            float barSpace = 0.96f / chartModel.barData.getDataSetCount() - 0.02f;
            // Example: for two data sets, 0.96 / 2 - 0.02 = 0.46, and 2 × (0.46 + 0.02) + 0.04 =
            // 1.0 x unit per group.
            BarChart barChart = holder.barChart;
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.animateY(1000);
            barChart.setFitBars(true);

            XAxis xAxis = holder.barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = holder.barChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);

            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            Legend legend = barChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setWordWrapEnabled(true);
            // The width has to be set on the data before groupBars runs, because groupBars uses it
            // to place the bars.
            chartModel.barData.setBarWidth(barSpace);
            barChart.setData(chartModel.barData);

            // Needs the data already set. Group i starts at -0.5 + i and is 1.0 wide, so it is
            // centred on x = i, where the label for index i is drawn; for example, group 2 spans
            // 1.5 to 2.5.
            barChart.groupBars(-.5f, 0.04f, 0.02f);
            // Three groups are visible at once; further groups scroll into view.
            barChart.setVisibleXRange(0, 3);
            barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            barChart.getData().setValueFormatter(new StandardValueFormatter());
            barChart.invalidate();
        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_SCATTER) {
            ScatterChart scatterChart = holder.scatterChart;
            scatterChart.getAxisRight().setEnabled(false);
            scatterChart.getDescription().setEnabled(false);
            scatterChart.animateY(1000);
            XAxis xAxis = scatterChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawGridLines(false);
            xAxis.setAxisMinimum(-0.2f);

            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = scatterChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);
            // Unlike the line and bar branches, no y-axis formatter is set here, so the chart's
            // default labels are used.
            scatterChart.setData(chartModel.scatterData);
            // Four x units are visible at once, the same as for the combined chart.
            scatterChart.setVisibleXRange(0, 4);
            scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            scatterChart.getData().setValueFormatter(new StandardValueFormatter());
            scatterChart.invalidate();
        } else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_COMBINE) {
            CombinedChart combinedChart = holder.combinedChart;
            combinedChart.getAxisRight().setEnabled(false);
            combinedChart.getDescription().setEnabled(false);
            combinedChart.animateY(1000);

            XAxis xAxis = combinedChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawGridLines(false);
            xAxis.setAxisMinimum(-0.2f);
            xAxis.setGranularityEnabled(true);
            xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

            YAxis yAxisLeft = combinedChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setValueFormatter(new YAxisValueFormatter());
            yAxisLeft.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
            yAxisLeft.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

            // The same text size and value formatter are applied to every sub-dataset held by the
            // combined data.
            combinedChart.setData(chartModel.combinedData);
            combinedChart.setVisibleXRange(0, 4);
            combinedChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
            combinedChart.getData().setValueFormatter(new StandardValueFormatter());
            combinedChart.invalidate();

        } else if(holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML)
        {
            // The HTML table is loaded with scroll bars enabled so wide or long tables can be
            // scrolled inside the card.
            holder.webViewTable.getSettings().setJavaScriptEnabled(true);
            holder.webViewTable.setVerticalScrollBarEnabled(true);
            holder.webViewTable.setHorizontalScrollBarEnabled(true);
            holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
        }

        // The listener is replaced on every bind, so it reports the position and data source of
        // the item bound most recently.
        if (holder.imgBtnDataSource != null)
            holder.imgBtnDataSource.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not looked up again when the
                    // tap happens.
                    dataSourceListener.onClickListener(v, position, chartItemModel.dataSource);
                }
            });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView keeps recycled holders separately for each value returned here, so each
        // chart type only ever gets a holder made for its own layout.
        return dataList.get(position).chartModel.chartType;
    }


    /**
     * Holds the views of one card; the header views are looked up for every layout, and only one
     * chart field is set.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imgBtnDataSource;
        private TextView tvChartTitle,tvChartSubTitle,tvChartBellowTitle,tvDataMode,tvChartGeoName;
        private WebView wvBellowTitle;
        private BarChart barChart;
        private PieChart pieChart;
        private LineChart lineChart;
        private ScatterChart  scatterChart;
        private CombinedChart combinedChart;
        private WebView webViewTable;


        /**
         * Only the chart field matching viewType is looked up, and the others stay null. A bind
         * branch may only touch the field for its own type.
         */
        public ViewHolder(View view,int viewType) {
            super(view);
            imgBtnDataSource = view.findViewById(R.id.imgBtnDataSource);
            tvChartTitle = view.findViewById(R.id.tvChartTitle);
            tvChartSubTitle = view.findViewById(R.id.tvChartSubTitle);
            tvChartGeoName = view.findViewById(R.id.tvChartGeoName);
            tvDataMode = view.findViewById(R.id.tvDataMode);
            wvBellowTitle = view.findViewById(R.id.wvBellowTitle);
            // Every card's below-title WebView is set up here once, with a default font size of
            // 10, rather than on each bind.
            wvBellowTitle.getSettings().setJavaScriptEnabled(true);
            wvBellowTitle.setVerticalScrollBarEnabled(true);
            wvBellowTitle.setHorizontalScrollBarEnabled(true);
            wvBellowTitle.getSettings().setDefaultFontSize(10);
            if(viewType == ChartConstants.CHART_TYPE_LINE)
            {
                lineChart = view.findViewById(R.id.lineChart);

            }
            else if(viewType == ChartConstants.CHART_TYPE_PIE)
            {
                pieChart = view.findViewById(R.id.pieChart);

            }
            else if(viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP)
            {
                barChart = view.findViewById(R.id.barChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_SCATTER)
            {
                scatterChart = view.findViewById(R.id.scatterChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_COMBINE)
            {
                combinedChart = view.findViewById(R.id.combinedChart);
            }
            else if(viewType == ChartConstants.CHART_TYPE_HTML)
            {
                webViewTable = view.findViewById(R.id.webViewTable);
            }
            else
            {
                // For an unknown type this fetches tvChartTitle again, leaving every chart field
                // null.
                tvChartTitle = view.findViewById(R.id.tvChartTitle);
            }
        }

    }

    /**
     * Stores the item-selection listener in the public mListener field.
     */
    public void setItemClickListener(OnItemSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Must be called before a data-source icon is tapped, since the click handler calls this
     * listener directly.
     */
    public void setDataSourceListener(OnClickDataSourceListener listener) {
        this.dataSourceListener = listener;
    }
}
