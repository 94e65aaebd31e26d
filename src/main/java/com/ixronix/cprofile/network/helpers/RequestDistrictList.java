/*
 * Posts a request for the district list, tagged with the district list menu id. It parses the
 * reply through DistrictParser and passes the parsed result to the registered listener.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.DistrictParser;

import java.util.HashMap;

public class RequestDistrictList extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestDistrictList(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_DISTRICT_LIST);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // The menu id tells the endpoint which list to return; RequestDistrictList1 sends the same
        // value to a different endpoint.
        params.put(HttpParams.MENU_ID, HttpParams.MENU_ID_DISTRICT_LIST);
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        Log.e("District list data", "Response: " + response);
        // Parsing happens here, before onTaskComplete, so the listener receives the parser's
        // output instead of the raw text.
        object = new DistrictParser().getDistrictList(response);
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
