/*
 * Drives the national job. Geographic row 0 opens a list of three sections that all start checked,
 * and tapping a row unchecks its box. OK with none picked shows a snackbar and starts nothing.
 * Picking Population by its row and Education by its checkbox then gives a two-page chart pager.
 * The table button is hidden on page 0, shows on the last page, and opens the table screen with
 * type "national". The private page overload wraps JobTest.page, which finds each pager fragment
 * by its "android:switcher" tag, and adds a check of the section name.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.chart.TableViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.lists.SectionListActivity;

import org.junit.Test;

public class NationalJobTest extends JobTest {

    @Test
    public void pickedSectionsGetOnePageEachAndTheLastOpensTheTable() {
        MainActivity main = launch();
        click(main.findViewById(R.id.rvGeographic), 0);
        SectionListActivity sections = next(main, SectionListActivity.class);
        RecyclerView rows = sections.findViewById(R.id.recycler_view);
        // Exactly three sections must load.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        String[] names = {"Population", "Health", "Education"};
        // Waiting for position 2 means all three holders exist, so the loop reads them without
        // waiting again.
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        for (int i = 0; i < 3; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            CheckBox box = row.findViewById(R.id.chkBoxSection);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvSectionName)).getText().toString());
            assertTrue(box.isChecked());
            // A tap on the row toggles the checkbox, so after the loop every section is unchecked.
            row.performClick();
            assertFalse(box.isChecked());
        }
        sections.findViewById(R.id.btnOkSectionList).performClick();
        assertEquals(sections.getString(R.string.select_section), snackbar(sections));
        // Null means OK started no screen.
        assertNull(shadowOf(sections).getNextStartedActivity());

        // Two ways to pick are used: a tap on row 0 and a tap on row 2's checkbox directly. Both
        // must count, giving exactly two pages.
        click(rows, 0);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chkBoxSection).performClick();
        sections.findViewById(R.id.btnOkSectionList).performClick();
        ChartViewerActivity chart = next(sections, ChartViewerActivity.class);
        ViewPager pager = chart.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        View table = chart.findViewById(R.id.btnTableData);

        // Page 0 is the first picked section.
        RecyclerView charts = page(chart, 0, "Population");
        assertEquals(1, charts.getAdapter().getItemCount());
        assertEquals("Children under 18 (%)", chartTitle(charts));
        assertEquals(View.GONE, table.getVisibility());

        // Passing false switches pages without smooth scrolling.
        pager.setCurrentItem(1, false);
        charts = page(chart, 1, "Education");
        assertEquals("Net enrolment (%)", chartTitle(charts));
        // The Education chart row draws its data as an HTML table in a WebView, so the loaded
        // markup is searched for the expected cells.
        WebView html = charts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.webViewTable);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<td>97</td><td>68</td>"));
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(chart.getString(R.string.nat_data_table_lbl), ((TextView) table).getText().toString());

        table.performClick();
        TableViewerActivity tables = next(chart, TableViewerActivity.class);
        assertEquals("national", tables.getIntent().getStringExtra("type"));
        WebView web = tables.findViewById(R.id.webViewTable);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The table screen heads each column by section, chart title and year, with a National row
        // beneath.
        assertTrue(data.contains("<th>Population - Children under 18 (%): 2015</th>"));
        assertTrue(data.contains("<td>National</td><td>40</td><td>39</td><td>38</td>"));
    }

    /** The chart list of page `position`, after checking the page shows that section's name. */
    private static RecyclerView page(ChartViewerActivity chart, int position, String section) {
        View page = page(chart, position);
        assertEquals(section, ((TextView) page.findViewById(R.id.tvSectionName)).getText().toString());
        RecyclerView charts = page.findViewById(R.id.rvChartData);
        // The chart rows bind asynchronously, so callers get the list only once row 0 exists.
        waitFor(() -> charts.findViewHolderForAdapterPosition(0) != null);
        return charts;
    }

    /**
     * Reads the title of row 0 only.
     */
    private static String chartTitle(RecyclerView charts) {
        return ((TextView) charts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvChartTitle)).getText().toString();
    }
}
