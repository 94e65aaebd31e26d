package com.ixronix.cprofile.app;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.ixronix.cprofile.stub.ApiServer;

import java.lang.reflect.Field;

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
        // A process starts with no broadcast receivers; Robolectric keeps this static one across
        // tests, with the receivers of the pages that earlier tests left open.
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
