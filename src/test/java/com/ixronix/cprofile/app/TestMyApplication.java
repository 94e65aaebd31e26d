package com.ixronix.cprofile.app;

import com.google.firebase.FirebaseApp;

/** Robolectric installs no ContentProvider, so FirebaseInitProvider never runs: do its job first. */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
