/*
 * End-to-end Robolectric tests that drive the app from the main screen to the chart viewer, using
 * JobTest's launch, click, next, page and waitFor against the server started by TestMyApplication.
 * The first test goes through a section list to the national page and checks the scroll button,
 * the stepper tap that changes page, the data source popup, and the share chooser with its image
 * file. The second opens an image chart from a drawer entry and checks the URL handed to the zoom
 * screen.
 */
package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.chart.ImageZoomingActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.lists.SectionListActivity;
import com.ixronix.cprofile.app.TestMyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ChartToolsTest extends JobTest {

    @Test
    public void nationalPageToolsWork() throws Exception {
        MainActivity main = launch();
        click(main.findViewById(R.id.rvGeographic), 0);
        SectionListActivity sections = next(main, SectionListActivity.class);
        RecyclerView list = sections.findViewById(R.id.recycler_view);
        // Three sections must load before row 2, the third, can be chosen.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(list, 2);
        sections.findViewById(R.id.btnOkSectionList).performClick();
        ChartViewerActivity chart = next(sections, ChartViewerActivity.class);
        ViewPager pager = chart.findViewById(R.id.viewPager);
        View population = page(chart, 0);
        // The first page hides the scroll-direction button, while the Health page below shows it.
        assertEquals(View.GONE, population.findViewById(R.id.fabScrollDirection).getVisibility());

        View stepper = chart.findViewById(R.id.stepperIndicator);
        // The tap lands three quarters of the way across the stepper, which must move the pager to
        // page 1.
        float x = stepper.getWidth() * 1.5f / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a single tap.
        stepper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        stepper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(1, pager.getCurrentItem());

        View health = page(chart, 1);
        assertEquals("Health", ((TextView) health.findViewById(R.id.tvSectionName)).getText().toString());
        assertEquals(View.VISIBLE, health.findViewById(R.id.fabScrollDirection).getVisibility());
        RecyclerView charts = health.findViewById(R.id.rvChartData);
        waitFor(() -> charts.findViewHolderForAdapterPosition(0) != null);
        // The holder exists only once the list has laid out row 0, hence the wait above.
        charts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBtnDataSource).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup text is the data_source string, a blank line, then the item's source text.
        assertEquals(chart.getString(R.string.data_source) + "\n\nStub data", ((TextView) popup.getContentView()).getText().toString());

        health.findViewById(R.id.actionShare).performClick();
        // The share intent starts some time after the click, so the test waits until an activity
        // start has been recorded.
        waitFor(() -> shadowOf(chart).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(chart).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Robolectric starts no ContentProvider from the manifest: read the FileProvider's file itself.
        assertEquals("content://com.ixronix.cprofile.fileprovider/shared/", image.toString().replace(image.getLastPathSegment(), ""));
        // The shared file is read from the cache directory under the URI's last segment.
        Bitmap shared = BitmapFactory.decodeFile(new File(chart.getCacheDir(), image.getLastPathSegment()).getPath());
        // The image must have exactly the chart list's size, so it is a capture of that
        // RecyclerView.
        assertEquals(charts.getWidth() + "x" + charts.getHeight(), shared.getWidth() + "x" + shared.getHeight());
    }

    @Test
    public void chartImageOpensZoomScreen() {
        MainActivity main = launch();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        // Row 12: "Ending AIDS", whose first page holds a bar chart and an image chart.
        drawer.scrollToPosition(12);
        click(drawer, 12);
        ChartViewerActivity chart = next(main, ChartViewerActivity.class);
        RecyclerView charts = page(chart, 0).findViewById(R.id.rvChartData);
        // Scrolling first makes the list create the holder for position 1 before it is clicked.
        charts.scrollToPosition(1);
        waitFor(() -> charts.findViewHolderForAdapterPosition(1) != null);
        charts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgViewData).performClick();
        ImageZoomingActivity zoom = next(chart, ImageZoomingActivity.class);
        // The zoom screen receives the server's base URL followed by the image path, under the
        // Image_url extra.
        assertEquals(TestMyApplication.SERVER.baseUrl() + "files/ending_aids.png", zoom.getIntent().getStringExtra("Image_url"));
    }
}
