/*
 * Tests the chart card adapters under Robolectric the way a RecyclerView reuses a card. Each test
 * builds ChartModels through ChartDataBuilder and wraps them in ChartItemModels. It then binds
 * them one after another to a single ViewHolder that the adapter creates, and reads the card's
 * views after the last bind. The assertions therefore catch state a card keeps from its previous
 * item: hidden titles, stale text below the title, a disabled legend, or misplaced grouped bars.
 * Adapters are created by reflection, so each listed class needs a public (Context, ArrayList)
 * constructor.
 */
package com.ixronix.cprofile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.chartutility.ChartDataBuilder;
import com.ixronix.cprofile.models.general.ChartModel;
import com.ixronix.cprofile.models.general.ChartProperty;
import com.ixronix.cprofile.models.thematic.ChartItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chart cards as the chart pages bind them: RecyclerView hands a card made for one item to the next. */
@RunWith(RobolectricTestRunner.class)
public class ChartCardsTest {
    /**
     * The Robolectric application is used to build the adapters and cards and to turn view ids
     * into resource names for failure messages.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A line (type 0) or grouped bar (type 2) chart of `series` data sets over `labels` x labels. */
    private static ChartModel chart(int type, int series, int labels) {
        // For example, chart(0, 2, 3) gives x labels x0..x2, legends s0 and s1, and value lists
        // {"0","1","2"} and {"10","11","12"}.
        ArrayList<String> legends = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        ArrayList<ArrayList<String>> values = new ArrayList<>();
        for (int l = 0; l < labels; l++) xLabels.add("x" + l);
        for (int s = 0; s < series; s++) {
            legends.add("s" + s);
            ArrayList<String> set = new ArrayList<>();
            // Each value is 10 * series + label, so every series differs from the others and no
            // value fails to parse.
            for (int l = 0; l < labels; l++) set.add(String.valueOf(10 * s + l));
            values.add(set);
        }
        // The first list of the property is left empty.
        ChartProperty property = new ChartProperty(new ArrayList<>(), legends, xLabels, values, 0, 100);
        // Only type 2 chooses the grouped bar builder; every other type, not just 0, produces a
        // line chart.
        return type == 2 ? ChartDataBuilder.getInstance().buildGroupBarChartData(property)
                : ChartDataBuilder.getInstance().buildLineChartData(property);
    }

    private static ChartItemModel item(ChartModel chart) {
        // Every text field is non-empty, and the geographic label is set below, so each view the
        // first test checks has something to show.
        ChartItemModel item = new ChartItemModel("Title", "Subtitle", "<p>Below</p>", "source", "mode", chart);
        item.geographicLabel = "Dhaka";
        return item;
    }

    /** One card of the adapter `type`, bound to each item in turn. */
    private View card(Class<?> type, ChartItemModel... items) throws Exception {
        // The raw adapter type lets the same code drive any of the listed adapter classes.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) type.getConstructor(Context.class, ArrayList.class)
                .newInstance(context, new ArrayList<>(Arrays.asList(items)));
        // The holder is created for the view type of position 0, and every later item is bound
        // into it whatever its own type would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        // Binding each position in order into the same holder leaves only the last item's data,
        // plus anything the earlier binds failed to reset.
        for (int i = 0; i < items.length; i++) adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void cardShowsTheTitlesLabelsAndSourceItsPreviousItemLacked() throws Exception {
        List<Class<?>> adapters = Arrays.asList(AdolescentDataAdapter.class, ChildMarriageAdapter.class, DiversityDataAdapter.class,
                DivisionDataAdapter.class, EducationDataAdapter.class, EndingChildMrgAdapter.class, NationalDataAdapter.class,
                NewBornDataAdapter.class, StuntingDataAdapter.class, ViolenceDataAdapter.class, WaterDataAdapter.class);
        for (Class<?> type : adapters) {
            // The first item has every text empty and the second has all of them filled, so each
            // view must become visible again after the second bind.
            View card = card(type, new ChartItemModel("", "", "", "", "", chart(0, 1, 3)), item(chart(0, 1, 3)));
            for (int id : new int[]{R.id.tvChartTitle, R.id.tvChartSubTitle, R.id.imgBtnDataSource, R.id.tvChartGeoName, R.id.tvDataMode})
                assertEquals(type.getSimpleName() + " " + context.getResources().getResourceEntryName(id), View.VISIBLE, card.findViewById(id).getVisibility());
        }
        // For these two adapters, a null title and subtitle on a single item must hide both views
        // rather than show empty text.
        for (Class<?> type : Arrays.asList(DiversityDataAdapter.class, StuntingDataAdapter.class)) {
            View card = card(type, new ChartItemModel(null, null, "", "", "", chart(0, 1, 3)));
            assertEquals(View.GONE, card.findViewById(R.id.tvChartTitle).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.tvChartSubTitle).getVisibility());
        }
    }

    @Test
    public void cardClearsTheTextBelowTheTitleOfItsPreviousItem() throws Exception {
        for (Class<?> type : Arrays.asList(CtgHillTractAdapter.class, DistrictDataAdapter.class, DivisionDataAdapter.class)) {
            ChartItemModel without = item(chart(0, 1, 3));
            without.bellowTitle = "";
            // The first item loads HTML below the title, and the second has an empty string there.
            WebView below = card(type, item(chart(0, 1, 3)), without).findViewById(R.id.wvBellowTitle);
            // The last loadDataWithBaseURL call must carry "", so the second bind has to load
            // empty content rather than skip the call and leave the old page showing.
            assertEquals(type.getSimpleName(), "", shadowOf(below).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void lineCardShowsALegendForSeveralSeriesAfterOneSeries() throws Exception {
        List<Class<?>> adapters = Arrays.asList(AdolescentDataAdapter.class, AidsDataAdapter.class, CWBSurveyAdapter.class,
                ChildMarriageAdapter.class, CtgHillTractAdapter.class, DiversityDataAdapter.class, DivisionDataAdapter.class,
                EducationDataAdapter.class, EndingChildMrgAdapter.class, NationalDataAdapter.class, NewBornDataAdapter.class,
                SocialServiceAdapter.class, StuntingDataAdapter.class, ThematicDataAdapter.class, ViolenceDataAdapter.class,
                WaterDataAdapter.class);
        for (Class<?> type : adapters) {
            // A one-series chart is bound first and a three-series chart second; the legend must
            // be enabled after the second bind.
            LineChart line = card(type, item(chart(0, 1, 3)), item(chart(0, 3, 3))).findViewById(R.id.lineChart);
            assertTrue(type.getSimpleName(), line.getLegend().isEnabled());
        }
    }

    @Test
    public void groupedBarsStayUnderTheirOwnLabel() throws Exception {
        List<Class<?>> adapters = Arrays.asList(AdolescentDataAdapter.class, AidsDataAdapter.class, CWBSurveyAdapter.class,
                ChildMarriageAdapter.class, DiversityDataAdapter.class, EducationDataAdapter.class, EndingChildMrgAdapter.class,
                NewBornDataAdapter.class, SocialServiceAdapter.class, ViolenceDataAdapter.class);
        for (Class<?> type : adapters) {
            // Two to four series across two to four labels gives nine grouped charts for each
            // adapter.
            for (int series = 2; series <= 4; series++) {
                for (int labels = 2; labels <= 4; labels++) {
                    ChartModel model = chart(2, series, labels);
                    // The assertions read model.barData after this bind, so the card's binding
                    // sets the x positions being checked.
                    card(type, item(model));
                    // Group i spans x = i - 0.5 to i + 0.5, so each bar of it must lie within.
                    float reach = 0.5f - model.barData.getBarWidth() / 2;
                    // Entry i of every data set is the bar for label i, and the 1e-4 margin
                    // absorbs float rounding.
                    for (IBarDataSet set : model.barData.getDataSets())
                        for (int i = 0; i < set.getEntryCount(); i++)
                            assertEquals(type.getSimpleName() + " " + series + " series, " + labels + " labels", i, set.getEntryForIndex(i).getX(), reach + 1e-4);
                }
            }
        }
    }
}
