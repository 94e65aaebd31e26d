/*
 * Posts the secret key pair and a caller-chosen section id to the national data table endpoint,
 * then hands the response string, unparsed, to the listener. Unlike RequestNationalData, the id
 * comes in as an argument to buildParams rather than from preferences. The rest of the flow is the
 * same: set the listener, call buildParams, and onTaskComplete delivers what onBackgroundTask
 * stored in object.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestNationalDataTable extends BaseNetwork {
    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestNationalDataTable(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_NATIONAL_DATA_TABLE);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams(String sectionId) {
        HashMap<String, String> params = new HashMap<>();
        // The secret key pair and the section whose table is wanted.
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        params.put(HttpParams.PARAM_SECTION_ID, sectionId);
        post(params);
    }

    @Override
    public void onBackgroundTask(String result) {
        Log.e("DataTableResponse", "Response: " + result);

        object = result;
    }

    @Override
    public void onTaskComplete() {
        // With a null listener the response is discarded.
        if (responseListener != null) {
            responseListener.onResponse(object);
        }
    }
}
