/*
 * Posts a request carrying only the key parameter to the menu list endpoint. It parses a non-null
 * response with MenuParser and delivers the parsed result to the listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.MenuParser;

import java.util.HashMap;

public class RequestMenuData extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestMenuData(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_MENU_LIST);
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
    public void onBackgroundTask(String response) {
        Log.e("Menu data", "Response: " + response);
        // A null response skips parsing and leaves object as it was, so on a first call with no
        // response the listener receives null.
        if (null != response) {
            object = new MenuParser().getMenuList(response);
        }
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            // The listener is called even when object is null.
            responseListener.onResponse(object);
        }
    }
}
