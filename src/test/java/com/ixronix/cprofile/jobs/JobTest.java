package com.ixronix.cprofile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixronix.cprofile.R;
import com.ixronix.cprofile.activity.chart.ChartViewerActivity;
import com.ixronix.cprofile.activity.general.MainActivity;
import com.ixronix.cprofile.activity.general.SplashActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A job driven as a user drives it: from the launcher, screen by screen, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** Runs the main looper (clock included) until the condition holds; answers come from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The screen that `from` started last, created from that intent as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row at position once it is laid out. */
    protected static void click(final RecyclerView list, final int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the snackbar the screen shows. */
    protected static String snackbar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) decor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Pulls a list down as a user does: its spinner shows and the screen's refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The view of chart page `position`, once the pager has made it. */
    protected static View page(ChartViewerActivity chart, int position) {
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        waitFor(() -> chart.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return chart.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The app started from its launcher: the splash, then after 4 s the main screen with its menu loaded. */
    protected static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity main = next(splash, MainActivity.class);
        RecyclerView geographic = main.findViewById(R.id.rvGeographic);
        waitFor(() -> geographic.getAdapter().getItemCount() > 0);
        return main;
    }
}
