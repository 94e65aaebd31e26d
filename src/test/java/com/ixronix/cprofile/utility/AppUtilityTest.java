package com.ixronix.cprofile.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilityTest {

    @Test
    public void invokeActivityStartsTheTargetAndFinishesOnlyWhenAsked() {
        Activity keep = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtility.getInstance().invokeActivity(keep, Activity.class, false);
        assertEquals(Activity.class.getName(), shadowOf(keep).getNextStartedActivity().getComponent().getClassName());
        assertFalse(keep.isFinishing());

        Activity leave = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtility.getInstance().invokeActivity(leave, Activity.class, true);
        assertTrue(leave.isFinishing());
    }

    @Test
    public void chartFilesGetNewNamesInTheProjectFolder() {
        assertNotEquals(AppUtility.buildFileName(), AppUtility.buildFileName());
        assertEquals(Environment.getExternalStorageDirectory() + "/.CP", AppUtility.buildUrl());
    }
}
