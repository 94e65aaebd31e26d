/*
 * Posts a request for the division list, tagged with the division list menu id. It parses the
 * reply through DivisionParser and passes the parsed result to the listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.DivisionParser;

import java.util.HashMap;

public class RequestDivisionList extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestDivisionList(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_DIVISION_LIST);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // This menu id is what sets the request apart from the district list ones, which send
        // MENU_ID_DISTRICT_LIST.
        params.put(HttpParams.MENU_ID, HttpParams.MENU_ID_DIVISION_LIST);
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        Log.e("Division list data", "Response: " + response);
        // Parsing runs before onTaskComplete, so the listener gets the parser's result rather than
        // the response text.
        object = new DivisionParser().getDivisionList(response);
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
