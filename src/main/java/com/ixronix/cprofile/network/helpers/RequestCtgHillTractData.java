/*
 * Posts a request for hill tract theme data that sends the key and the section id saved in
 * preferences. It passes the raw response string to the registered listener without parsing it.
 */
package com.ixronix.cprofile.network.helpers;

import android.content.Context;
import android.util.Log;

import com.ixronix.cprofile.data.preference.AppPreferenceManager;
import com.ixronix.cprofile.data.preference.PreferenceConstants;
import com.ixronix.cprofile.http.BaseNetwork;
import com.ixronix.cprofile.http.HttpResponseListener;
import com.ixronix.cprofile.network.params.HttpParams;

import java.util.HashMap;

public class RequestCtgHillTractData extends BaseNetwork {

    private HttpResponseListener responseListener = null;
    private Object object;
    private Context mContext;

    public RequestCtgHillTractData(Context context) {
        super(context);
        mContext = context;
        setRequestUrl(HttpParams.BASE_URL + HttpParams.API_THEME_CTG_HILL_TRACT);
    }

    public void setResponseListener(HttpResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(HttpParams.PARAM_SECRET_KEY, HttpParams.PARAM_SECRET_KEY_VALUE);
        // The section id is read from preferences at call time, so the selection must be saved
        // before buildParams runs. Changing it later does not affect this request.
        params.put(HttpParams.PARAM_SECTION_ID, AppPreferenceManager.getInstance(mContext).getString(PreferenceConstants.SELECTED_SECTION_ID));
        post(params);
    }

    @Override
    public void onBackgroundTask(String response) {
        Log.e("Section list data", "Response: " + response);
        object = response;
    }

    @Override
    public void onTaskComplete() {
        // Without a listener, the stored response is simply not delivered.
        if (null != responseListener) {
            responseListener.onResponse(object);
        }
    }
}
