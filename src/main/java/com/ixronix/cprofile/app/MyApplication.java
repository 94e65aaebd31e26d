/*
 * On startup, initializes the Facebook SDK, activates its app-event logging and subscribes the
 * device to the "cpmessage" Firebase Cloud Messaging topic. A private helper reads the package's
 * signing certificates, hashes each one and shows its Base64 digest in a toast.
 */
package com.ixronix.cprofile.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixronix.cprofile.R;

import java.security.MessageDigest;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialization comes before the activateApp calls, which rely on the SDK state it sets
        // up.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // This second activation passes the app id from string resources explicitly.
        AppEventsLogger.activateApp(this, getString(R.string.fb_app_id));

        FirebaseMessaging.getInstance().subscribeToTopic("cpmessage");

    }

    private void getKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.ixronix.cprofile",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // One toast is shown per certificate; "SHA" is the standard Java name for SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Toast.makeText(getApplicationContext(), "Hash: "+ Base64.encodeToString(md.digest(), Base64.DEFAULT), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure, such as an unknown package name, is only printed, and no toast appears.
            e.printStackTrace();
        }
    }
}
