/*
 * Checks PermissionUtils under Robolectric. The static result check passes only when every entry
 * is granted, and it fails on an empty array. The fragment check returns false and requests from
 * the host activity only the permissions still missing, then returns true once all of them are
 * granted.
 */
package com.ixronix.cprofile.utility;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void resultIsGrantedOnlyWhenEveryPermissionIs() {
        assertTrue(PermissionUtils.isPermissionResultGranted(new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.isPermissionResultGranted(new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}));
        // A cancelled request comes back empty.
        assertFalse(PermissionUtils.isPermissionResultGranted(new int[0]));
    }

    @Test
    public void asksTheFragmentForTheMissingPermissionsOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it already has the host activity through
        // which the request is made and recorded on the activity's shadow.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        // Only READ_CONTACTS is granted at first, so CAMERA is the single permission expected in
        // the recorded request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String[] wanted = {Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA};

        // The request code 112 is passed through, but its value is never asserted.
        assertFalse(PermissionUtils.isPermissionGranted(fragment, wanted, 112));
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once CAMERA is granted as well, nothing is left to request and the same call returns
        // true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.isPermissionGranted(fragment, wanted, 112));
        // From Android 10 on, sharing needs no storage permission.
        assertTrue(PermissionUtils.isPermissionGranted(fragment, PermissionUtils.SD_WRITE_PERMISSIONS, 112));
    }
}
