/*
 * Posts a request carrying only the key parameter to the data table endpoint and hands the raw
 * response string, unparsed, to the registered listener. The listener has to be set before the
 * task completes, because onTaskComplete reads it at that point.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestChtDataTable extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestChtDataTable(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_CHT_DATA_TABLE);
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
        Log.e("DataTableResponse", "Response: " + response);
        // The response is kept in this field so onTaskComplete can pass it on. It stays null if no
        // response was stored, and a missing listener means it is dropped.
        object = response;
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
