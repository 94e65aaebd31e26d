/*
 * Requests the district list from a second endpoint with the same key and menu id as
 * RequestDistrictList. It parses the reply with DistrictListParser instead and does not log it.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;

import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;
import com.ixronix.cprofile.network.parser.DistrictListParser;

import java.util.HashMap;

public class RequestDistrictList1 extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;

    public RequestDistrictList1(Context context) {
        super(context);
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_DISTRICT_LIST1);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        params.put(HttpParams.MENU_ID, HttpParams.MENU_ID_DISTRICT_LIST);
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        // The listener receives whatever getDistrictList returns for this response, with no
        // further checks.
        object = new DistrictListParser().getDistrictList(response);
    }

    @Override
    public void onTaskComplete() {
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
