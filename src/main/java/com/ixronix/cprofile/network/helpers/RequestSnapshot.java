/*
 * Fetches snapshot data and parses it with SnapshotParser.getFactsheets before passing the result
 * to a listener. buildParams posts an empty map, so unlike the other helpers it sends no secret
 * key or id. onBackgroundTask logs the response and parses it into object, and onTaskComplete
 * delivers it.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.SnapshotParser;

import java.util.HashMap;

public class RequestSnapshot extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestSnapshot(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_SNAPSHOT);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        Log.e("District list data", "Response: " + result);
        object = new SnapshotParser().getFactsheets(result);
    }

    @Override
    public void onTaskComplete() {
        // If no listener was set, the parsed result stays in object but is never delivered.
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
