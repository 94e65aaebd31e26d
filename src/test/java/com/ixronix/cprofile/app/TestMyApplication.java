package com.ixronix.cprofile.app;

import com.google.firebase.FirebaseApp;
import com.ixronix.cprofile.stub.ApiServer;

/**
 * Robolectric installs no ContentProvider, so FirebaseInitProvider never runs: do its job first.
 * The stand-in API runs for every test, and the app is pointed at it before HttpParams is read.
 */
public class TestMyApplication extends MyApplication {
    public static final ApiServer SERVER = ApiServer.start(0);

    static {
        System.setProperty("cprofile.base_url", SERVER.baseUrl());
    }

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
