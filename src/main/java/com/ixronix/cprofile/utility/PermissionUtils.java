package com.ixronix.cprofile.utility;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionUtils {
    /**
     * Needed to write to external storage before Android 10; from then on the permission grants
     * nothing (and is refused from Android 13), so nothing is asked.
     */
    public static final String[] SD_WRITE_PERMISSIONS = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[0];

    /**
     * True when every permission is already held. Otherwise asks the fragment for the missing ones
     * (the answer comes to its onRequestPermissionsResult) and returns false.
     */
    public static boolean isPermissionGranted(Fragment fragment, String[] permissions, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * An empty result means the request was cancelled, so it counts as not granted.
     */
    public static boolean isPermissionResultGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
