/*
 * Requests data for one theme by posting the secret key pair and the theme id given to buildParams
 * to the endpoint named by HttpParams.API_THEMATIC. The response is logged and kept as an unparsed
 * string in object, which onTaskComplete gives to the listener. Any parsing is left to the
 * listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestThematicData extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestThematicData(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_THEMATIC);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams(String themeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // The id goes under the themeId key, and there is no default, so the caller must supply it
        // on every call.
        params.put(HttpParams.PARAM_THEME_ID, themeId);

        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        Log.e("Thematic list data", "Response: " + result);
        object = result;
    }

    @Override
    public void onTaskComplete() {
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
