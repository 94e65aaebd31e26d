/*
 * Reads api-data.json, the resource beside ApiServer, and checks every thematic menu entry against
 * it. For each entry it taps the drawer row and checks the page count from themes, the first
 * page's section name, one chart row per listed chart with its title from theme_charts, and the
 * adapter class mapped in ADAPTERS. The hill tracts entry is only checked to start the district
 * list.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.lists.DistrictListActivity;
import com.ixronix.cprofile.adapter.*;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.stub.ApiServer;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ThematicJobTest extends JobTest {
    /**
     * Maps each data type id to the adapter expected on its first page. Better budget shares
     * ViolenceDataAdapter. Hill tracts has no entry because it never reaches a chart screen here.
     */
    private static final Map<String, Class<?>> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_EDUCATION, EducationDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_WATER, WaterDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_STUNTING, StuntingDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_CHILD_MARRIAGE, ChildMarriageAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_NEWBORN, NewBornDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_AIDS, AidsDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_VIOLENCE, ViolenceDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_ADOLESCENT, AdolescentDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_BETTER_BUDGET, ViolenceDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_DIVERSITY, DiversityDataAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_SOCIAL_SERVICE, SocialServiceAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_CWB_SURVEY, CWBSurveyAdapter.class);
        ADAPTERS.put(PreferenceConstants.DATA_TYPE_ENDING_CHILD_MRG, EndingChildMrgAdapter.class);
    }

    @Test
    public void eachThematicEntryShowsItsThemePagesWithItsAdapter() throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Menu element 1 is the thematic menu; its list holds SubMenuId and SubMenuName for each
        // entry.
        JsonArray entries = data.getAsJsonArray("menu").get(1).getAsJsonObject().getAsJsonArray("list");
        assertEquals(14, entries.size());
        MainActivity main = launch();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        for (int i = 0; i < entries.size(); i++) {
            String id = str(entries.get(i), "SubMenuId");
            // Drawer rows: header, geographic title and its 3 entries, thematic title, then these.
            int row = 6 + i;
            drawer.scrollToPosition(row);
            click(drawer, row);
            // The drawer row's itemView is itself the TextView.
            assertEquals(str(entries.get(i), "SubMenuName"), ((TextView) drawer.findViewHolderForAdapterPosition(row).itemView).getText().toString());
            if (id.equals(PreferenceConstants.DATA_TYPE_CHT)) {
                // The hill tracts entry picks districts first (job 6).
                assertEquals(DistrictListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                // The district-list intent is consumed here; no chart screen is checked for this
                // entry.
                continue;
            }
            ChartViewerActivity chart = next(main, ChartViewerActivity.class);
            // The tag FragmentPagerAdapter gives the fragment at position 0.
            String tag = "android:switcher:" + R.id.viewPager + ":0";
            waitFor(() -> chart.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Fragment first = chart.getSupportFragmentManager().findFragmentByTag(tag);
            JsonArray pages = data.getAsJsonObject("themes").getAsJsonArray(id);
            // The theme id is passed as the message, so a failure names the theme.
            assertEquals(id, pages.size(), ((ViewPager) chart.findViewById(R.id.viewPager)).getAdapter().getCount());
            // Element 0 of a page is its section name and the rest are chart ids. A page of three
            // elements therefore expects two chart rows.
            JsonArray page = pages.get(0).getAsJsonArray();
            assertEquals(id, page.get(0).getAsString(), ((TextView) first.getView().findViewById(R.id.tvSectionName)).getText().toString());
            RecyclerView rows = first.getView().findViewById(R.id.rvChartData);
            assertEquals(id, ADAPTERS.get(id), rows.getAdapter().getClass());
            assertEquals(id, page.size() - 1, rows.getAdapter().getItemCount());
            for (int k = 0; k < page.size() - 1; k++) {
                rows.scrollToPosition(k);
                final int pos = k;
                waitFor(() -> rows.findViewHolderForAdapterPosition(pos) != null);
                // Each chart id is looked up in theme_charts for the title the row should show.
                String title = str(data.getAsJsonObject("theme_charts").get(page.get(k + 1).getAsString()), "title");
                TextView shown = rows.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.tvChartTitle);
                assertEquals(id, title, shown.getText().toString());
            }
            // Each chart screen is finished before the next drawer entry is tapped on main.
            chart.finish();
        }
    }

    /**
     * A missing key or a non-object element throws, which fails the test.
     */
    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }
}
