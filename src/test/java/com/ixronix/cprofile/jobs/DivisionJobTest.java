/*
 * Drives the division profile job through the app's screens. It starts from the main screen's
 * geographic list, checks that OK with nothing picked is refused and that select-all toggles, then
 * picks two divisions and leaves one section unpicked. It ends by checking that the chart pages
 * and the data table hold only the picked divisions. The static helpers run in a fixed order:
 * charts needs the list screen just left by OK, pages reads the pager of the chart screen that
 * charts returns, and table walks that same pager before opening the table. Every helper polls
 * through waitFor, so data answered on other threads is waited for, not assumed.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.chart.TableViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.lists.DivisionListActivity;
import com.ixronix.cprofile.activity.lists.SectionListActivity;
import com.ixronix.cprofile.adapter.DivisionDataAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DivisionJobTest extends JobTest {

    @Test
    public void divisionProfile() {
        MainActivity main = launch();
        // Row 1 of the geographic list is the one that starts the division list, as next asserts.
        click(main.findViewById(R.id.rvGeographic), 1);
        DivisionListActivity list = next(main, DivisionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so names are read only after the adapter holds some.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("North", "Central", "East"), texts(rows, false, R.id.tvDivisionName));

        // With nothing picked, OK must show a snackbar and start no screen.
        list.findViewById(R.id.btnOkDivisionList).performClick();
        assertEquals("Select divisions", snackbar(list));
        assertNull(shadowOf(list).getNextStartedActivity());
        // Passing true to texts keeps only rows whose circle uses the selected drawable. The first
        // tap picks all three and the second clears them all, giving an empty list.
        list.findViewById(R.id.image_select_all).performClick();
        assertEquals(Arrays.asList("North", "Central", "East"), texts(rows, true, R.id.tvDivisionName));
        list.findViewById(R.id.image_select_all).performClick();
        assertEquals(Arrays.asList(), texts(rows, true, R.id.tvDivisionName));

        // Picking rows 0 and 2 (North and East) leaves Central out, which the page and table
        // checks below depend on.
        click(rows, 0);
        click(rows, 2);
        list.findViewById(R.id.btnOkDivisionList).performClick();
        // Sections start all picked and row 1 is unpicked, so two pages remain, keyed below as
        // Population and Education.
        ChartViewerActivity chart = charts(list, "Division", 1);
        Map<String, List<String>> pages = new HashMap<>();
        pages.put("Population", Arrays.asList("North", "East"));
        pages.put("Education", Arrays.asList("North", "East"));
        // HashMap equality ignores page order, but each list keeps its row order.
        assertEquals(pages, pages(chart, DivisionDataAdapter.class, R.id.tvChartGeoName));

        String table = table(chart, "div");
        assertTrue(table.contains("<td>North</td>") && table.contains("<td>East</td>"));
        assertFalse(table.contains("Central"));
    }

    /** The row texts (the first of ids each row has), or only those of rows whose circle shows picked. */
    static List<String> texts(RecyclerView list, boolean picked, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The loop counter is copied into a final local so the lambda can capture it.
            int p = i;
            // RecyclerView only binds holders near the visible area, so each row is scrolled to
            // before its holder is looked up.
            list.scrollToPosition(p);
            waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            View circle = row.findViewById(R.id.lytCircle);
            // A row with no lytCircle counts as not picked. Picked is judged by the resource id
            // the circle's background drawable was created from.
            if (picked && (circle == null || shadowOf(circle.getBackground()).getCreatedFromResId() != R.drawable.item_selected_circle)) {
                continue;
            }
            // The ids are tried in order and the first one present wins, so a row adds at most one
            // text and a row with none of them adds nothing.
            for (int id : ids) {
                if (row.findViewById(id) != null) {
                    texts.add(((TextView) row.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return texts;
    }

    /** From the list screen just left by OK: the sections (all picked at first) less the rows tapped, OK, and the charts. */
    static ChartViewerActivity charts(Activity from, String sectionType, int... unpicked) {
        SectionListActivity list = next(from, SectionListActivity.class);
        // The section screen learns its kind from the "sectionType" extra set by the screen that
        // started it.
        assertEquals(sectionType, list.getIntent().getStringExtra("sectionType"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Every section starts picked, so each tap on a row position unpicks it.
        for (int row : unpicked) {
            click(rows, row);
        }
        list.findViewById(R.id.btnOkSectionList).performClick();
        return next(list, ChartViewerActivity.class);
    }

    /** Each page's section name with the texts (view id) of its chart rows, shown by the given adapter. */
    static Map<String, List<String>> pages(ChartViewerActivity chart, Class<?> adapter, int id) {
        ViewPager pager = chart.findViewById(R.id.viewPager);
        // The loop below reads attached children, not adapter positions, so it needs every page
        // attached. If that never happens, waitFor fails after its rounds. Child order need not
        // match page order, hence the map keyed by section name.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
        Map<String, List<String>> pages = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page drawn by any other adapter class fails here.
            assertEquals(adapter, ((RecyclerView) page.findViewById(R.id.rvChartData)).getAdapter().getClass());
            pages.put(((TextView) page.findViewById(R.id.tvSectionName)).getText().toString(), texts(page.findViewById(R.id.rvChartData), false, id));
        }
        return pages;
    }

    /** The table button, shown on the last page only, and the table it loads. */
    static String table(ChartViewerActivity chart, String type) {
        ViewPager pager = chart.findViewById(R.id.viewPager);
        View button = chart.findViewById(R.id.btnTableData);
        // Steps through every page without animation. For example, with two pages, page 0 must
        // hide the button and page 1 must show it.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            boolean last = i == pager.getAdapter().getCount() - 1;
            waitFor(() -> (button.getVisibility() == View.VISIBLE) == last);
        }
        // The loop leaves the pager on the last page, where the button is visible.
        button.performClick();
        TableViewerActivity table = next(chart, TableViewerActivity.class);
        assertEquals(type, table.getIntent().getStringExtra("type"));
        WebView web = table.findViewById(R.id.webViewTable);
        // The table's HTML is loaded after the screen starts, so the test waits until
        // loadDataWithBaseURL has been recorded; data holds the HTML passed.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
