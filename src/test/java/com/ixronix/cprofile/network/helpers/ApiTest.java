/*
 * Base class for request tests: a subclass builds a request, attaches the listener from
 * listener(), then calls await, which runs the request and waits for the listener. Every listener
 * writes into the same two fields, so run only one request at a time.
 */
package com.ixronix.cprofile.network.helpers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.app.TestMyApplication;
import com.ixronix.cprofile.stub.ApiServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the request helpers against the stand-in API that TestMyApplication starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    /**
     * Shared with subclasses so they can build expected URLs from baseUrl().
     */
    protected static final ApiServer SERVER = TestMyApplication.SERVER;

    protected final Context mContext = RuntimeEnvironment.getApplication();
    private Object mResult;
    private boolean mDone;

    /**
     * Attach this before calling await, because await only watches mDone.
     */
    protected HttpResponseListener listener() {
        return new HttpResponseListener() {
            @Override
            public void onResponse(Object response) {
                mResult = response;
                mDone = true;
            }
        };
    }

    /** Executes the request and runs the main looper until its listener has been called. */
    protected Object await(BaseNetwork request) throws InterruptedException {
        // Cleared first so that a completion left over from an earlier request does not end the
        // loop at once; mResult is not cleared, so on timeout await returns the earlier result, or
        // null.
        mDone = false;
        request.execute();
        // Runs at most 1000 rounds of 10 ms, about ten seconds, and then returns anyway.
        for (int i = 0; i < 1000 && !mDone; i++) {
            Thread.sleep(10);
            // Runs the tasks posted to the Robolectric main looper, so that a listener call posted
            // there can happen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return mResult;
    }
}
