/*
 * End-to-end Robolectric tests for district selection, built on JobTest and on helpers imported
 * from DivisionJobTest. They cover an empty district list recovering on pull-to-refresh, searching
 * and picking up to four districts for a profile, and the Hill Tracts entry from the drawer. Each
 * profile test checks the chart cards' text per page and the rows of the HTML table. ALL is the
 * full list as names reads it: each division header followed by its districts.
 */
package com.ixronix.cprofile.jobs;

import static com.ixronix.cprofile.jobs.DivisionJobTest.charts;
import static com.ixronix.cprofile.jobs.DivisionJobTest.pages;
import static com.ixronix.cprofile.jobs.DivisionJobTest.table;
import static com.ixronix.cprofile.jobs.DivisionJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.lists.DistrictListActivity;
import com.ixronix.cprofile.adapter.CtgHillTractAdapter;
import com.ixronix.cprofile.adapter.DistrictDataAdapter;
import com.ixronix.cprofile.app.TestMyApplication;
import com.ixronix.cprofile.stub.ApiServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DistrictJobTest extends JobTest {
    /**
     * Division headers and districts are mixed here because names reads both the header title and
     * the district name views.
     */
    private static final List<String> ALL = Arrays.asList("Division-North", "Lakeside", "Millbrook",
            "Division-Central", "Riverton", "Division-East", "Pinecrest", "Highridge");

    @Test
    public void emptyDistrictListShowsNoDataUntilAPullBringsRows() throws Exception {
        MainActivity main = launch();
        // The shared server keeps its divisions in a private field, which is changed in place so
        // the list screen receives no rows.
        Field field = ApiServer.class.getDeclaredField("mDivisions");
        field.setAccessible(true);
        List<Object> divisions = (List<Object>) field.get(TestMyApplication.SERVER);
        // The rows are copied before clearing, so they can be put back.
        List<Object> kept = new ArrayList<>(divisions);
        divisions.clear();
        DistrictListActivity list;
        try {
            click(main.findViewById(R.id.rvGeographic), 2);
            list = next(main, DistrictListActivity.class);
            waitFor(() -> list.findViewById(R.id.loading_view).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_view).getVisibility());
        } finally {
            // The server is static and shared by every test, so the rows are restored even if an
            // assertion fails.
            divisions.addAll(kept);
        }
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipeRefreshLayout);
        // The rows are back by now, so the pull must replace the no-data view with the full list.
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.GONE, list.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(ALL, names(list.findViewById(R.id.recycler_view)));
    }

    @Test
    public void districtProfile() {
        MainActivity main = launch();
        click(main.findViewById(R.id.rvGeographic), 2);
        DistrictListActivity list = next(main, DistrictListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(ALL, names(rows));

        Toolbar bar = list.findViewById(R.id.toolBar);
        waitFor(() -> bar.getMenu().findItem(R.id.search_district) != null);
        MenuItem search = bar.getMenu().findItem(R.id.search_district);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // "RI" keeps Riverton and Highridge, so matching ignores case, and no division headers
        // remain among the results.
        searchView.setQuery("RI", false);
        assertEquals(Arrays.asList("Riverton", "Highridge"), names(rows));
        // Riverton, now at row 0 of the filtered list, is selected before the filter is cleared.
        click(rows, 0);
        searchView.setQuery("", false);
        search.collapseActionView();
        assertEquals(ALL, names(rows));

        // With Riverton already selected, these taps pick Lakeside, Millbrook and Pinecrest; the
        // fifth pick, Highridge at row 7, is refused with a snackbar.
        for (int row : new int[] {1, 2, 6, 7}) {
            tap(rows, row);
        }
        assertEquals("You can select at most 4 districts", snackbar(list));
        // The selection keeps list order and holds exactly four districts.
        assertEquals(Arrays.asList("Lakeside", "Millbrook", "Riverton", "Pinecrest"), texts(rows, true, R.id.tvDistrictName));
        list.findViewById(R.id.btnOkDistrictList).performClick();
        ChartViewerActivity chart = charts(list, "District", 1);
        // The Population page's cards show the four selected districts' names.
        assertEquals(Collections.singletonMap("Population", Arrays.asList("Lakeside", "Millbrook", "Riverton", "Pinecrest")),
                pages(chart, DistrictDataAdapter.class, R.id.tvChartGeoName));

        String table = table(chart, "dist");
        assertTrue(table.contains("<td>Lakeside</td>") && table.contains("<td>Pinecrest</td>"));
        // Highridge was never selected, so it must not appear in the table.
        assertFalse(table.contains("Highridge"));
    }

    @Test
    public void hillTractsProfile() {
        MainActivity main = launch();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        // Row 10 of the drawer is the Hill Tracts entry, as the next line confirms.
        tap(drawer, 10);
        assertEquals("Hill Tracts", ((TextView) drawer.findViewHolderForAdapterPosition(10).itemView).getText().toString());
        DistrictListActivity list = next(main, DistrictListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Only Pinecrest, at row 6, is selected.
        tap(rows, 6);
        list.findViewById(R.id.btnOkDistrictList).performClick();
        ChartViewerActivity chart = charts(list, "District", 0);
        // Even so, the Health page's cards show subtitles for both Pinecrest and Highridge, twice
        // each.
        assertEquals(Collections.singletonMap("Health", Arrays.asList("Pinecrest", "Highridge", "Pinecrest", "Highridge")),
                pages(chart, CtgHillTractAdapter.class, R.id.tvChartSubTitle));

        String table = table(chart, "cht");
        assertTrue(table.contains("<td>Pinecrest</td>") && table.contains("<td>Highridge</td>"));
        // Lakeside, which is not a Hill Tracts district here, must not appear in the table.
        assertFalse(table.contains("Lakeside"));
    }

    private static void tap(RecyclerView rows, int row) {
        // Scrolling first makes sure the holder for the row exists before it is clicked.
        rows.scrollToPosition(row);
        click(rows, row);
    }

    private static List<String> names(RecyclerView rows) {
        return texts(rows, false, R.id.tvDistrictName, R.id.tvHeaderTitle);
    }
}
