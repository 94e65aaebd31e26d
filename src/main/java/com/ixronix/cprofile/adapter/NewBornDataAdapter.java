/*
 * Turns a list of ChartItemModel rows into a RecyclerView of MPAndroidChart charts and HTML
 * panels. getItemViewType returns each row's chartModel.chartType, and that one number picks the
 * layout in onCreateViewHolder, the chart view the ViewHolder looks up, and the styling branch in
 * onBindViewHolder, so all three if-chains must list the same type constants. Binding first fills
 * the shared title, subtitle, data-mode and below-title views. It then hands the row's prebuilt
 * lineData, pieData, barData, scatterData or htmlData to the matching view. setDataSourceListener
 * must be called before any data-source button is tapped, since the click handler calls that
 * listener directly.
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

public class NewBornDataAdapter extends RecyclerView.Adapter<NewBornDataAdapter.ViewHolder> {
	private Context mContext;
	/**
	 * Rows shown by the adapter, kept as passed in and not copied; the barData inside these models
	 * is changed in place during binding.
	 */
	private ArrayList<ChartItemModel> dataList;
	/**
	 * Called with the tapped view, the bind-time position and the row's dataSource string; it
	 * stays null until setDataSourceListener is called.
	 */
	private OnClickDataSourceListener dataSourceListener;
	/** Each adapter keeps its own listener, set by setItemClickListener. */
	public OnItemSelectedListener mListener;

	public NewBornDataAdapter(Context mContext, ArrayList<ChartItemModel> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
	}

	@Override
	public NewBornDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View itemView = null;
		// Bar, grouped bar and both stacked bar types share one layout and differ only in how
		// onBindViewHolder styles the BarChart; any type not listed gets item_base_chart, which
		// binding fills with titles only.
		if (viewType == ChartConstants.CHART_TYPE_LINE) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_line, parent, false);
		} else if (viewType == ChartConstants.CHART_TYPE_PIE) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_pie, parent, false);
		} else if (viewType == ChartConstants.CHART_TYPE_BAR || viewType == ChartConstants.CHART_TYPE_GROUP_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR || viewType == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_bar, parent, false);
		} else if (viewType == ChartConstants.CHART_TYPE_SCATTER) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_scatter, parent, false);
		} else if (viewType == ChartConstants.CHART_TYPE_HTML) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_webview, parent, false);
		} else {
			itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_chart, parent, false);
		}

		// viewType is passed on so the ViewHolder looks up only the chart view that this layout
		// holds.
		return new ViewHolder(itemView, viewType);
	}

	@Override
	public void onBindViewHolder(final NewBornDataAdapter.ViewHolder holder, final int position) {
		final ChartItemModel chartItemModel = dataList.get(position);

		// Embedded newlines are dropped before display; the subtitle gets the same stripping and
		// is then parsed as HTML, so its markup is rendered rather than shown as text.
		holder.tvChartTitle.setText(chartItemModel.upperTitle.replace("\n", ""));
		holder.tvChartSubTitle.setText(Html.fromHtml(chartItemModel.upperSubTitle.replace("\n", "")));
		// Cleared on every bind so a recycled row never keeps text left by an earlier row.
		holder.tvChartGeoName.setText("");
		holder.tvDataMode.setText(chartItemModel.dataMode);
		// The below-title text is rendered as HTML in a WebView, using the default font size of 10
		// set in the ViewHolder.
		holder.wvBellowTitle.loadDataWithBaseURL("", chartItemModel.bellowTitle, "text/html", "UTF-8", "");

		holder.tvChartTitle.setVisibility(chartItemModel.upperTitle.equals("") || chartItemModel.upperTitle == "" ? View.GONE : View.VISIBLE);

		// The literal text "null" counts as empty here, as it does for bellowTitle just below, so
		// a field holding that word hides its view.
		holder.tvChartSubTitle.setVisibility(chartItemModel.upperSubTitle.equals("") || chartItemModel.upperSubTitle.equals("null") ? View.GONE : View.VISIBLE);

		if(chartItemModel.bellowTitle.equals("") || chartItemModel.bellowTitle.equals("null")) {
			holder.wvBellowTitle.setVisibility(View.GONE);
		} else {
			holder.wvBellowTitle.setVisibility(View.VISIBLE);
		}

		// The button shows only when dataSource is non-null and non-empty, so the click handler
		// below can be reached only for rows that have a source.
		holder.imgBtnDataSource.setVisibility(chartItemModel.dataSource == null || chartItemModel.dataSource.isEmpty() ? View.GONE : View.VISIBLE);
		final ChartModel chartModel = chartItemModel.chartModel;
		// chartProperty carries the x labels, legend list and fixed y range used by the axis-based
		// branches below.
		final ChartProperty chartProperty = chartItemModel.chartModel.chartProperty;

		// holder.getItemViewType() is the chartType that getItemViewType returned, so the branch
		// taken always matches the layout and chart field the holder was built with.
		if (holder.getItemViewType() == ChartConstants.CHART_TYPE_LINE) {
			LineChart lineChart = holder.lineChart;
			lineChart.getAxisRight().setEnabled(false);
			lineChart.getDescription().setEnabled(false);
			lineChart.animateY(1000);
			XAxis xAxis = lineChart.getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setDrawGridLines(false);
			// Starting the axis at -0.2 leaves a margin so a point at x = 0 is not drawn on the
			// left edge.
			xAxis.setAxisMinimum(-0.2f);
			xAxis.setGranularityEnabled(true);
			// X labels are off for line charts, so the formatter below only takes effect if label
			// drawing is switched back on.
			xAxis.setDrawLabels(false);
			xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

			YAxis yAxis = lineChart.getAxisLeft();
			yAxis.setDrawGridLines(false);
			yAxis.setValueFormatter(new YAxisValueFormatter());
			// The y range comes from chartProperty rather than from the data, so any value outside
			// yAxisMinValue to yAxisMaxValue falls off the visible axis.
			yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
			yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

			Legend legend = lineChart.getLegend();
			legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
			legend.setWordWrapEnabled(true);
			// A single series gets no legend; with two or more entries in legendList the legend
			// shows, wrapped, at the bottom centre.
			legend.setEnabled(chartProperty.legendList.size() > 1);

			lineChart.setData(chartModel.lineData);
			// At most 4 x units are visible at once and longer series scroll sideways; this comes
			// after setData so the range applies to the loaded data.
			lineChart.setVisibleXRange(0, 4);
			// getData() returns the data just set, so the text size and formatter apply to all of
			// its data sets.
			lineChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
			lineChart.getData().setValueFormatter(new StandardValueFormatter());
			lineChart.invalidate();

		} else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_PIE) {
			PieChart pieChart = holder.pieChart;
			pieChart.animateY(1000);
			pieChart.getDescription().setEnabled(false);
			pieChart.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.black));
			// A zero hole radius and a zero transparent-circle radius draw a full pie instead of a
			// ring.
			pieChart.setHoleRadius(0f);
			pieChart.setTransparentCircleRadius(0f);

			Legend l = pieChart.getLegend();
			l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
			// The legend is positioned but then disabled, so the slice labels, drawn in black, are
			// the only key.
			l.setEnabled(false);

			pieChart.setData(chartModel.pieData);
			pieChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
			pieChart.invalidate();
		} else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_BAR) {
			BarChart barChart = holder.barChart;
			barChart.getAxisRight().setEnabled(false);
			barChart.getDescription().setEnabled(false);
			barChart.animateY(1000);
			// setFitBars pads the x axis by half a bar width on each side so the first and last
			// bars are not clipped.
			barChart.setFitBars(true);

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

			// With bars one x unit apart, a width of 0.8 leaves a 0.2 gap between neighbours; this
			// writes into the model's barData, so the same width is still set the next time the
			// row is bound.
			chartModel.barData.setBarWidth(0.8f);
			barChart.setData(chartModel.barData);
			// Up to 5 x units are visible; further bars scroll sideways.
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
			// Values are drawn inside the bars instead of above them, which keeps each stacked
			// segment's value within that segment.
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
			// The legend is on for this variant so the stack segments can be told apart by colour.
			legend.setEnabled(true);

			// A width of 0.95 leaves only a thin gap between neighbouring stacks.
			chartModel.barData.setBarWidth(0.95f);
			barChart.setData(chartModel.barData);
			barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
			barChart.getData().setValueFormatter(new StandardValueFormatter());
			holder.barChart.invalidate();
		} else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
			BarChart barChart = holder.barChart;
			barChart.getAxisRight().setEnabled(false);
			barChart.getDescription().setEnabled(false);
			barChart.animateY(1000);
			barChart.setFitBars(true);
			barChart.setDrawValueAboveBar(false);

			XAxis xAxis = barChart.getXAxis();
			xAxis.setDrawGridLines(false);
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			// This variant hides x labels and, below, uses a bar width of 1, so the stacks touch
			// with no gap.
			xAxis.setDrawLabels(false);
			xAxis.setValueFormatter(new XAxisValueFormatter(chartProperty.xLabelList));

			YAxis yAxis = barChart.getAxisLeft();
			yAxis.setDrawGridLines(false);
			yAxis.setValueFormatter(new YAxisValueFormatter());
			yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
			yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

			Legend legend = barChart.getLegend();
			legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
			legend.setEnabled(false);

			chartModel.barData.setBarWidth(1f);
			// No visible range is set for either stacked variant, so every stack is fitted into
			// the chart width instead of scrolling.
			barChart.setData(chartModel.barData);
			barChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
			barChart.getData().setValueFormatter(new StandardValueFormatter());
			holder.barChart.invalidate();

		} else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_GROUP_BAR) {
			// groupBars makes each group n × (barWidth + 0.02) + 0.04 wide for n data sets, so this
			// width makes one group fill exactly one x unit, under its label.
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
			xAxis.setGranularity(1f);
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

			// Example with 2 data sets: the width is 0.96 / 2 - 0.02 = 0.46, and one group is 2 ×
			// (0.46 + 0.02) + 0.04 = 1.0 x unit.
			chartModel.barData.setBarWidth(barWidth);
			barChart.setData(chartModel.barData);
			// groupBars moves the entries of the loaded data, so it must run after setData;
			// starting at -0.5 with one-unit groups centres group i on x = i, where the
			// granularity of 1 puts label i.
			barChart.groupBars(-0.5f, 0.04f, 0.02f);
			// Three groups are visible at once; more groups scroll sideways.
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

			YAxis yAxis = scatterChart.getAxisLeft();
			yAxis.setDrawGridLines(false);
			yAxis.setValueFormatter(new YAxisValueFormatter());
			yAxis.setAxisMinValue(chartModel.chartProperty.yAxisMinValue);
			yAxis.setAxisMaxValue(chartModel.chartProperty.yAxisMaxValue);

			scatterChart.setData(chartModel.scatterData);
			scatterChart.setVisibleXRange(0, 4);
			scatterChart.getData().setValueTextSize(ChartConstants.GRAPH_VALUE_FONT_SIZE_10SP);
			scatterChart.getData().setValueFormatter(new StandardValueFormatter());
			scatterChart.invalidate();
		} else if (holder.getItemViewType() == ChartConstants.CHART_TYPE_HTML) {
			// JavaScript is enabled so scripts inside htmlData run, and the table HTML is loaded
			// from the string with the same empty base URL as the below-title view.
			holder.webViewTable.getSettings().setJavaScriptEnabled(true);
			holder.webViewTable.setVerticalScrollBarEnabled(true);
			holder.webViewTable.setHorizontalScrollBarEnabled(true);

			holder.webViewTable.loadDataWithBaseURL("", chartModel.htmlData, "text/html", "UTF-8", "");
		}

		// The listener is set again on each bind so it captures this row's dataSource and
		// position; position is the value at bind time, not the row's current adapter position.
		if (holder.imgBtnDataSource != null) {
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
		return dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The chart type doubles as the RecyclerView view type, so holders are recycled only
		// between rows of the same chart type.
		return dataList.get(position).chartModel.chartType;
	}

	/**
	 * Only the chart field that matches the type is looked up and the rest stay null, which is why
	 * onBindViewHolder touches a chart only in the branch for its own type.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private LineChart lineChart;
		private BarChart barChart;
		private PieChart pieChart;
		private ScatterChart scatterChart;
		private WebView webViewTable;
        private ImageView imgBtnDataSource;
		private TextView tvChartTitle, tvChartSubTitle, tvChartGeoName, tvDataMode;
		private WebView wvBellowTitle;

		public ViewHolder(View itemView, int type) {
			super(itemView);

            imgBtnDataSource = itemView.findViewById(R.id.imgBtnDataSource);
			tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
			tvChartSubTitle = itemView.findViewById(R.id.tvChartSubTitle);
			tvChartGeoName = itemView.findViewById(R.id.tvChartGeoName);
			tvDataMode = itemView.findViewById(R.id.tvDataMode);
			// Every layout is expected to contain wvBellowTitle, because its settings are applied
			// here with no null check.
			wvBellowTitle = itemView.findViewById(R.id.wvBellowTitle);
			wvBellowTitle.getSettings().setJavaScriptEnabled(true);
			wvBellowTitle.setVerticalScrollBarEnabled(true);
			wvBellowTitle.setHorizontalScrollBarEnabled(true);
			wvBellowTitle.getSettings().setDefaultFontSize(10);

			if (type == ChartConstants.CHART_TYPE_LINE) {
				lineChart = itemView.findViewById(R.id.lineChart);
			} else if (type == ChartConstants.CHART_TYPE_PIE) {
				pieChart = itemView.findViewById(R.id.pieChart);
			} else if (type == ChartConstants.CHART_TYPE_BAR || type == ChartConstants.CHART_TYPE_GROUP_BAR || type == ChartConstants.CHART_TYPE_STACKED_BAR || type == ChartConstants.CHART_TYPE_STACKED_BAR_SP) {
				barChart = itemView.findViewById(R.id.barChart);
			} else if (type == ChartConstants.CHART_TYPE_SCATTER) {
				scatterChart = itemView.findViewById(R.id.scatterChart);
			} else if (type == ChartConstants.CHART_TYPE_HTML) {
				webViewTable = itemView.findViewById(R.id.webViewTable);
			} else {
				// Types that are not listed get no chart view; tvChartTitle is simply looked up
				// again.
				tvChartTitle = itemView.findViewById(R.id.tvChartTitle);
			}
		}
	}

	public void setItemClickListener(OnItemSelectedListener mListener) {
		this.mListener = mListener;
	}

    public void setDataSourceListener(OnClickDataSourceListener dataSourceListener){
        this.dataSourceListener = dataSourceListener;
    }
}
