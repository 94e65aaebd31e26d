/*
 * Posts a data table request for a division id supplied by the caller and hands the raw, unparsed
 * response string to the registered listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestDivisionDataTable extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestDivisionDataTable(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_DIV_DATA_TABLE);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Unlike RequestDivisionData, this takes the id as an argument instead of reading it from
     * preferences, so the caller decides which division is queried.
     */
    public void buildParams(String divisionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        params.put(HttpParams.PARAM_DIV_ID, divisionId);
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        Log.e("DataTableResponse", "Response: " + response);
        // The response is kept as text, and parsing is left to the listener.
        object = response;
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
