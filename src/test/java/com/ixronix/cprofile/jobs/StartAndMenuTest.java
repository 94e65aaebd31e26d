/*
 * Checks start-up and the main menu. The splash starts the main screen and finishes at four
 * seconds, and a splash destroyed before then starts nothing. The main screen's geographic list
 * and drawer show the server's menu, and each entry starts its own screen. The helpers scroll to a
 * row before reading or tapping it, since holders exist only near the visible area. dataType reads
 * the "data_type_name" preference that menu taps write.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.general.SplashActivity;
import com.ixronix.cprofile.activity.lists.DistrictListActivity;
import com.ixronix.cprofile.activity.lists.DivisionListActivity;
import com.ixronix.cprofile.activity.lists.SectionListActivity;
import com.ixronix.cprofile.activity.lists.SnapshotListActivity;
import com.ixronix.cprofile.data.constant.AppConstants;
import com.ixronix.cprofile.data.preference.AppPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartAndMenuTest extends JobTest {

    @Test
    public void splashOpensMainAfterFourSeconds() {
        // The SDK is already initialized before any activity is built, so it happens when the
        // application starts.
        assertTrue(FacebookSdk.isInitialized());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 3900 ms nothing has started. peek leaves the queue intact, so next below still finds
        // the intent after 100 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);

        // Closed before its time, the splash opens nothing.
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        closed.get().finish();
        closed.pause().stop().destroy();
        // Five seconds passes the four-second delay. The splash was destroyed first, so its
        // delayed start must have been dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(closed.get()).peekNextStartedActivity());
    }

    @Test
    public void menuShowsEntriesAndOpensTheirScreens() {
        MainActivity main = launch();
        RecyclerView geo = main.findViewById(R.id.rvGeographic);
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        String[] names = {"National", "Division", "District"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(geo, i, R.id.tvHomeGeoName));
            // Drawer positions are offset by two: the header is at 0 and the geographic title at
            // 1.
            assertEquals(names[i], text(drawer, i + 2, R.id.tvMenuTitle));
        }
        // 22 rows: 6 header and geographic rows, 14 thematic entries, snapshots and instructions.
        assertEquals(22, drawer.getAdapter().getItemCount());
        assertEquals(AppConstants.KEY_MENU_GEOGRAPHIC, text(drawer, 1, R.id.tvDrawerHeader2));
        assertEquals(AppConstants.KEY_MENU_THEMATIC, text(drawer, 5, R.id.tvDrawerHeader3));
        assertEquals("Education", text(drawer, 6, R.id.tvMenuTitle));
        assertEquals("Hill Tracts", text(drawer, 10, R.id.tvMenuTitle));
        assertEquals(main.getString(R.string.menu_snapshots), text(drawer, 20, R.id.tvMenuTitle));
        assertEquals(main.getString(R.string.menu_instructions), text(drawer, 21, R.id.tvMenuTitle));

        // tap reads the started intent without building the activity, so main stays the screen for
        // the next taps.
        assertEquals("National", tap(main, geo, 0, SectionListActivity.class).getStringExtra("sectionType"));
        tap(main, geo, 1, DivisionListActivity.class);
        tap(main, geo, 2, DistrictListActivity.class);
        // Tapping District stores "District". A thematic tap then replaces it with the theme id.
        assertEquals("District", dataType(main));
        assertEquals("theme_education", tap(main, drawer, 6, ChartViewerActivity.class).getStringExtra("themeId"));
        assertEquals("theme_education", dataType(main));
        // The hill tracts entry opens the district list, not a chart screen.
        tap(main, drawer, 10, DistrictListActivity.class);
        assertEquals("theme_ctg_hill_tract", dataType(main));
        tap(main, drawer, 20, SnapshotListActivity.class);

        drawer.scrollToPosition(21);
        click(drawer, 21);
        // The instructions entry shows a dialog, not a screen. Its message is compared as the
        // plain text of the HTML.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(Html.fromHtml(AppConstants.instructions).toString(), message.getText().toString());
    }

    private static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity main, RecyclerView list, int position, Class<?> screen) {
        list.scrollToPosition(position);
        click(list, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String dataType(Activity main) {
        return AppPreferenceManager.getInstance(main).getString("data_type_name");
    }
}
