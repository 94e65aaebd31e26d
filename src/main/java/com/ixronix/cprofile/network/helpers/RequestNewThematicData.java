/*
 * Requests the thematic list from the endpoint named by HttpParams.THEMATIC, sending only the
 * secret key pair. Unlike the helpers that pass the response string through, it parses the
 * response with ThematicParser before delivery. onBackgroundTask stores the parsed list in object,
 * and onTaskComplete passes it to the listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.ThematicParser;

import java.util.HashMap;

public class RequestNewThematicData extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestNewThematicData(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.THEMATIC);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        // Parsing happens here rather than in onTaskComplete, so the listener receives whatever
        // getThematicList returns, not the response text.
        object = new ThematicParser().getThematicList(result);
    }

    @Override
    public void onTaskComplete() {
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
